/*
 * Stand-in for the event's server, which can't be had here: a small HTTP server on this machine
 * that CommMgr talks to. It keeps what it is sent in memory and answers each call from that.
 * A call is a POST to <ConfigStrings.STR_URL>/<method> whose body is the JSON array of the
 * call's params; the reply is a JSON value. Start it with EventServer.start(port) (0 takes a
 * free port), or alone as the README says, and point ConfigStrings.STR_URL at url().
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EventServer implements HttpHandler {
	// an answer an attendee gave for an object (poll, session, ...) and instance
	static class Answer {
		String user, objectType, instanceId;
		JSONObject vote;
		int order;

		boolean of(String user, String objectType, String instanceId) {
			return this.user.equals(user) && this.objectType.equals(objectType) && this.instanceId.equals(instanceId);
		}
	}

	final HttpServer server;
	final List<Answer> answers = new ArrayList<Answer>();
	// QnResult rows of the forward sync, by event and cid
	final Map<String, JSONArray> synced = new LinkedHashMap<String, JSONArray>();

	EventServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
	}

	public static EventServer start(int port) throws IOException {
		EventServer eventServer = new EventServer(port);
		eventServer.server.start();
		return eventServer;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Event server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/web";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		Object reply;
		try {
			JSONArray params = new JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			synchronized (this) {
				reply = call(path.substring(path.lastIndexOf('/') + 1), params);
			}
		} catch (JSONException e) {
			status = 400;
			reply = e.getMessage();
		}
		if (reply == null) {
			status = 404;
			reply = "no such method";
		}
		byte[] body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	Object call(String method, JSONArray params) throws JSONException {
		switch (method) {
		case "CU_SUBMIT_FEEDBACK": // objectType, instanceId, qnrId, votes, user
			store(params.getString(4), params.getString(0), params.getString(1), params.getJSONArray(3), 0);
			return result(0, "Thank you for your feedback.");
		case "CU_SUBMIT_Qn_Response": // objectType, instanceId, qnrId, votes or null, user, pollId, order
			if (!params.isNull(3))
				store(params.getString(4), params.getString(0), params.getString(1), params.getJSONArray(3), params.getInt(6));
			return new JSONObject().put("instData", stored(params.getString(4), params.getString(0), params.getString(1)));
		case "CU_POLL_RESULT": // objectType, instanceId, user
			return stored(params.getString(2), params.getString(0), params.getString(1)).length();
		case "CU_SUBMIT_LIVE_FEEDBACK": // questionId, option ids, user
			if (stored(params.getString(2), "10046", params.getString(0)).length() > 0)
				return result(-100, "You have already responded to this question. Thank you for your vote!");
			JSONArray votes = new JSONArray();
			for (int i = 0; i < params.getJSONArray(1).length(); i++)
				votes.put(new JSONObject().put("QuestionId", params.getInt(0)).put("OptionId", params.getJSONArray(1).getInt(i)).put("IsDeleted", 0));
			store(params.getString(2), "10046", params.getString(0), votes, 0);
			return result(0, "Thank you for your vote.");
		case "CU_FORWARD_SYNC": // eventId, QnResult rows from cid to cInstanceId
			JSONArray rows = params.getJSONArray(1);
			for (int i = 0; i < rows.length(); i++)
				synced.put(params.getString(0) + ":" + rows.getJSONArray(i).getString(0), rows.getJSONArray(i));
			return rows.length();
		case "CU_GET_POLL_RESULT": // question ids
			return counts(params.getJSONArray(0));
		default:
			return null;
		}
	}

	static JSONObject result(int errorCode, String message) throws JSONException {
		return new JSONObject().put("ErrorCode", errorCode).put("Message", message);
	}

	// An answer replaces the attendee's earlier answer to the same question; deleted entries only remove.
	void store(String user, String objectType, String instanceId, JSONArray votes, int order) throws JSONException {
		for (int i = 0; i < votes.length(); i++) {
			JSONObject vote = votes.getJSONObject(i);
			for (Iterator<Answer> it = answers.iterator(); it.hasNext();) {
				Answer answer = it.next();
				if (answer.of(user, objectType, instanceId) && answer.vote.getInt("QuestionId") == vote.getInt("QuestionId")
						&& answer.vote.optInt("InstanceId") == vote.optInt("InstanceId"))
					it.remove();
			}
		}
		for (int i = 0; i < votes.length(); i++) {
			if (votes.getJSONObject(i).getInt("IsDeleted") != 0)
				continue;
			Answer answer = new Answer();
			answer.user = user;
			answer.objectType = objectType;
			answer.instanceId = instanceId;
			answer.vote = votes.getJSONObject(i);
			answer.order = order;
			answers.add(answer);
		}
	}

	// rows of Id, InstanceId, QuestionId, OptionId, Data, ObjectType, Order, by Order
	JSONArray stored(String user, String objectType, String instanceId) throws JSONException {
		List<Answer> found = new ArrayList<Answer>();
		for (Answer answer : answers)
			if (answer.of(user, objectType, instanceId))
				found.add(answer);
		found.sort((a, b) -> Integer.compare(a.order, b.order));
		JSONArray rows = new JSONArray();
		for (Answer answer : found) {
			JSONObject v = answer.vote;
			rows.put(new JSONArray().put(v.opt("Id")).put(v.optInt("InstanceId")).put(v.getInt("QuestionId")).put(v.getInt("OptionId"))
					.put(v.opt("Data")).put(v.optInt("ObjectType")).put(answer.order));
		}
		return rows;
	}

	// rows of QuestionId, OptionId, Count over all answers and synced rows that are not deleted
	JSONArray counts(JSONArray questionIds) throws JSONException {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		List<int[]> picks = new ArrayList<int[]>();
		for (Answer answer : answers)
			picks.add(new int[] { answer.vote.getInt("QuestionId"), answer.vote.getInt("OptionId") });
		for (JSONArray row : synced.values())
			if (row.getInt(9) == 0)
				picks.add(new int[] { row.getInt(3), row.getInt(4) });
		for (int[] pick : picks)
			for (int i = 0; i < questionIds.length(); i++)
				if (pick[0] == questionIds.getInt(i) && pick[1] > 0)
					counts.merge(pick[0] + ":" + pick[1], 1, Integer::sum);
		JSONArray rows = new JSONArray();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			String[] key = count.getKey().split(":");
			rows.put(new JSONArray().put(Integer.parseInt(key[0])).put(Integer.parseInt(key[1])).put(count.getValue()));
		}
		return rows;
	}
}
