/*
 * A poll as read from JSON, with its questions.
 */
package renvolia.mobile.framework.serialization;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class DAOADTPoll {
	public int Id;
	public String Name;
	public int QnrId;
	public int Type;
	public int VoteType;
	public int ResultType;
	// "/Date(ms)/"
	public String EndTime;
	public DAOADTPollQuestion[] Questions;

	/**
	 * Every key read here must be present, or a JSONException is thrown. Questions must be an
	 * array, and each element is parsed by DAOADTPollQuestion.
	 */
	public void fromJSON(JSONObject json) throws JSONException {
		Id = json.getInt("Id");
		Name = json.getString("Name");
		QnrId = json.getInt("QnrId");
		Type = json.getInt("Type");
		VoteType = json.getInt("VoteType");
		ResultType = json.getInt("ResultType");
		EndTime = json.getString("EndTime");
		JSONArray questions = json.getJSONArray("Questions");
		// Questions keep the order of the JSON array.
		Questions = new DAOADTPollQuestion[questions.length()];
		for (int i = 0; i < Questions.length; i++) {
			Questions[i] = new DAOADTPollQuestion();
			Questions[i].fromJSON(questions.getJSONObject(i));
		}
	}
}
