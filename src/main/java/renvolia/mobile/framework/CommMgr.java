/*
 * Sends a named method call to the server as a JSON POST and hands the reply to an INotify on the
 * main thread. execute runs request either on the single worker thread or on the caller's thread.
 * request encodes the params with toJSON, reads the body and decodes it with fromJSON, turning
 * every failure into a Response with an error code rather than an exception. reply posts the
 * Notify call to the main Handler, so listeners run on the UI thread even for synchronous calls.
 * ImageMgr shares the same worker and reply path.
 */
package renvolia.mobile.framework;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import renvolia.mobile.app.ADDApp;
import renvolia.mobile.framework.serialization.DAOADTPollResult;
import renvolia.mobile.framework.serialization.DAOADTVote;
import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOOpResult;
import renvolia.mobile.framework.serialization.DAOPropertyData;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommMgr {
	// one thread, so requests reach the server in the order they are made
	static final ExecutorService _worker = Executors.newSingleThreadExecutor();

	// Posts params as a JSON array to STR_URL/method; the reply comes to notify on the main thread.
	public static void execute(boolean async, final Cookie cookie, final String method, final INotify notify, final Object[] params) {
		Runnable call = new Runnable() {
			@Override
			public void run() {
				reply(notify, cookie, request(method, params));
			}
		};
		// With async false, the network call blocks the calling thread, and Notify is still posted
		// to the main Handler rather than called directly.
		if (async)
			_worker.execute(call);
		else
			call.run();
	}

	static Response request(String method, Object[] params) {
		try {
			// The method name is the last path segment of the URL.
			HttpURLConnection con = (HttpURLConnection) new URL(ConfigStrings.STR_URL + "/" + method).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(toJSON(params).toString().getBytes(StandardCharsets.UTF_8));
			}
			// Any status other than 200 gives ERROR_HTTPERROR, and the body is not read.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				return new Response(null, new ErrorObject(Error.ERROR_HTTPERROR, ConstantString.Message.STR_GENERALERROR));
			String body = new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			return new Response(fromJSON(new JSONTokener(body).nextValue()), new ErrorObject(0, ""));
		} catch (IOException e) {
			return new Response(null, new ErrorObject(Error.ERROR_NO_CONNECTION, ConstantString.Message.NO_CONNECTION));
		} catch (JSONException | ReflectiveOperationException e) {
			return new Response(null, new ErrorObject(Error.ERROR_INVALIDRESPONSE, ConstantString.Message.INVALIDDATA));
		}
	}

	static void reply(final INotify notify, final Cookie cookie, final Response response) {
		ADDApp.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				notify.Notify(new ExecutionContext(cookie), response);
			}
		});
	}

	// votes become objects, arrays arrays
	static Object toJSON(Object value) throws JSONException, ReflectiveOperationException {
		// null goes out as JSON null.
		if (value == null)
			return JSONObject.NULL;
		if (value instanceof Object[]) {
			JSONArray array = new JSONArray();
			for (Object item : (Object[]) value)
				array.put(toJSON(item));
			return array;
		}
		// A vote becomes an object with one key per public field, named as in Java; each field's
		// value is passed through toJSON again.
		if (value instanceof DAOADTVote) {
			JSONObject object = new JSONObject();
			for (Field field : value.getClass().getFields())
				object.put(field.getName(), toJSON(field.get(value)));
			return object;
		}
		// Other values, such as Strings and Integers, go to org.json unchanged. A String[][] is an
		// Object[], so it becomes nested arrays.
		return value;
	}

	// a number is an Integer, an array rows, an object with instData a DAOOpResult, another a DAOADTPollResult
	static Object fromJSON(Object value) throws JSONException {
		// JSON null gives a null result object.
		if (value == JSONObject.NULL)
			return null;
		if (value instanceof Number)
			return Integer.valueOf(((Number) value).intValue());
		if (value instanceof JSONArray)
			return rows((JSONArray) value);
		// A bare string or boolean reply is rejected, which request reports as
		// ERROR_INVALIDRESPONSE.
		if (!(value instanceof JSONObject))
			throw new JSONException("unexpected reply " + value);
		JSONObject object = (JSONObject) value;
		if (object.has("instData")) {
			DAOOpResult result = new DAOOpResult();
			result.instData = rows(object.getJSONArray("instData"));
			return result;
		}
		// Any other object must carry Message and ErrorCode; otherwise getString or getInt throws.
		DAOADTPollResult result = new DAOADTPollResult();
		result.Message = object.getString("Message");
		result.ErrorCode = object.getInt("ErrorCode");
		return result;
	}

	/**
	 * Each element must be an array of columns, and each column becomes a DAOPropertyData holding
	 * its string form, with null kept as null. For example, [[12,4,3]] gives one row of "12", "4"
	 * and "3".
	 */
	static DAOInstanceData rows(JSONArray array) throws JSONException {
		DAOInstanceData result = new DAOInstanceData();
		for (int i = 0; i < array.length(); i++) {
			JSONArray columns = array.getJSONArray(i);
			DAOInstanceData row = new DAOInstanceData();
			for (int k = 0; k < columns.length(); k++)
				row.DataList.addElement(new DAOPropertyData(columns.isNull(k) ? null : columns.getString(k)));
			result.RecordList.addElement(row);
		}
		return result;
	}
}
