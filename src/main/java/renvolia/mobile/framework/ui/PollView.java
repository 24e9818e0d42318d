/*
 * Shows a poll, or for object type 10046 a single live question, inside a layout cell. Load reads
 * the poll JSON from the local store and restores earlier answers. It then shows one question at a
 * time, with Next (8), Previous (7) and Submit (36) actions that notifyAction handles. Answers are
 * held in votes, one entry per question index in step with currentQNo. They are written either to
 * local result rows through RunFilter, or sent to the server through CommMgr, whose replies come
 * back to Notify by cookie method. Every screen goes through _devPollView, which Render assigns,
 * so Render has to run before Load shows anything.
 */
package renvolia.mobile.framework.ui;

import android.os.Bundle;

import renvolia.mobile.app.ADDApp;
import renvolia.mobile.framework.ActionRequestLocal;
import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.RenvoliaException;
import renvolia.mobile.framework.CommMgr;
import renvolia.mobile.framework.ConstantString;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.ErrorObject;
import renvolia.mobile.framework.ExecutionContext;
import renvolia.mobile.framework.FilterRequestLocal;
import renvolia.mobile.framework.INotify;
import renvolia.mobile.framework.Response;
import renvolia.mobile.framework.StoreMgr;
import renvolia.mobile.framework.Trace;
import renvolia.mobile.framework.Utilities;
import renvolia.mobile.framework.composite.IDevPollView;
import renvolia.mobile.framework.serialization.DAOADTComposite;
import renvolia.mobile.framework.serialization.DAOADTPoll;
import renvolia.mobile.framework.serialization.DAOADTPollQuestion;
import renvolia.mobile.framework.serialization.DAOADTPollResult;
import renvolia.mobile.framework.serialization.DAOADTVote;
import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOOpResult;
import renvolia.mobile.framework.serialization.DAOPropertyData;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.Vector;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PollView extends Composite implements INotify {
    /**
     * Filter ids for RunFilter: saveLivePollResponses inserts live-question rows with the first,
     * saveQuestionResponse updates and inserts result rows with the next two, and reConstructPoll
     * reads session authors with the last.
     */
    static int FID_MCLIENT_INSERT_LIVEQNRESULT = 12003663;
    static int FID_BEE_MC_UPDATEQNRESULT = 12003221;
    static int FID_BEE_MC_INSERTQNRESULT_NEW = 12003910;
	static int	FID_BEE_MC_SESSION_AUTHORS = 12003905;
    /**
     * The nine columns come back in this order, and LoadVotes reads them by position, so a column
     * change here has to be matched there. The parameters are the object type and the related id.
     */
    private static String VOTESSELECT = "Select cid, cIdLocal, cQuestion, cOption, cOptionData, cIsDeleted, cObjectType, cInstanceId, cResponse from QnResult where cRelObj = ? And cRelID = ?";
	/**
	 * The result is in milliseconds and becomes endDate in Load: the end ticks plus the
	 * GlobalConfig value times 60, all times 1000. For example, ticks 1000 and a value of 15 give
	 * (1000 + 900) * 1000 = 1,900,000.
	 */
	private static String AGENDAENDTIME = "Select (EndTimeTicks + (60*(Select cValue From GlobalConfig Where cGlobalConfigid = 2112)))*1000 From Agenda Where Id = ?";
	private static String OPTIONSELECT = "Select cId, cIdLocal, cQuestion, cOptionOrder From LiveQnResult Where cQuestion = ? Order By cOptionOrder Asc";
	/**
	 * Casts ten characters of EndDate, starting at position 7, to an integer, then applies the
	 * same plus-minutes-times-1000 arithmetic. It takes no parameter, so Load passes null for it.
	 */
	private static String EXHIBITORFEEDBACK_ENDTIME  = "Select (Cast(SUBSTR(EndDate, 7, 10) as INT) + (60*(Select cValue From GlobalConfig Where cGlobalConfigid = 2292)))*1000 From Conference";
	/**
	 * Same end-time arithmetic as AGENDAENDTIME, keyed by paper id instead of agenda id.
	 */
	private static String PAPERENDTIME = "Select (EndTimeTicks + (60*(Select cValue From GlobalConfig Where cGlobalConfigid = 2112)))*1000 From ConfexPaper Where cId = ?";

	/**
	 * Null until Render runs; showQuestion, showLiveQuestion and the Notify handlers all use it.
	 */
	protected IDevPollView _devPollView;
	/**
	 * Action id passed to GTMActionTracking once the whole poll has been sent with
	 * CU_SUBMIT_FEEDBACK.
	 */
	int submitActionId;
	/**
	 * Index into both poll.Questions and votes; IsNextAvailable and IsPreviousAvailable bound it
	 * to 0..totalQCount-1.
	 */
	int currentQNo = 0;
	/**
	 * While true, LoadQuestionVotes moves currentQNo to the last answered question taken from the
	 * server reply.
	 */
	boolean resumeAtLastAnswer = false;
    /**
     * Set after reConstructPoll, so it counts the expanded per-author questions, not the ones in
     * the JSON.
     */
    int totalQCount = 0;
	int objectType = -1;
    /**
     * Both values come from the Poll row in Load and are only passed on to the confirmation dialog
     * in Notify.
     */
    String allowEdit = null; 
    String resultType = null;
    /**
     * Each entry is a DAOADTVote. A multi-selection question holds a container vote whose
     * RecordList has one vote per option.
     */
    Vector votes = new Vector();
    DAOADTPoll poll = null;
    DAOADTPollQuestion liveQuestion = null;
    /**
     * Compared with the current time: showQuestion offers Submit, and notifyAction saves locally,
     * only while CompareDates returns 1.
     */
    Date endDate = null;
    /**
     * True when GlobalConfig 2814 is "1". If the poll type is not 6, submitPollResponse then sends
     * every vote to the server instead of saving locally.
     */
    boolean workConnected = false;
    /**
     * Written into every newly inserted result row. Load sets a fresh id, and LoadVotes then
     * replaces it with the value from the last stored row, if any.
     */
    String response = null;
    /**
     * GlobalConfig 2988. When it is "1", answers are also sent to the server question by question
     * through saveQuestionResp.
     */
    String allowSaveResponse = null;

    /**
     * Used by Clone, which fills in the layout fields itself.
     */
    public PollView() {
    }

    public PollView(Layout layout, LayoutCell layoutCell, DAOADTComposite daoComposite) {
        super(layout, layoutCell, daoComposite);
    }

    /**
     * Shares the composite definition but starts with empty votes and no poll, so each clone loads
     * its own state.
     */
    @Override
    public Composite Clone(Layout layout, LayoutCell layoutCell) {
        PollView composite = new PollView();
        composite._layout = layout;
        composite._layoutCell = layoutCell;
        composite._daoADTComposite = this._daoADTComposite;
        return composite;
    }

    /**
     * Rebuilds votes from locally stored result rows for this object. For lead-capture type
     * 12000074 the rows are keyed by the current lead instead. Matching uses question id, object
     * type and instance id. This keeps apart the per-author copies that reConstructPoll makes,
     * since those share a question id but differ in instance id.
     */
    private void LoadVotes(){
    	String selectedleadId = ActionRequestLocal.GetCurrentLeadID();
    	// lead capture votes are related to the current lead instead of the instance
    	String CId = objectType != 12000074 ? Integer.toString(getInstanceId()) : selectedleadId;
    	String objType = Integer.toString(objectType);

        String[] paramsTemp = {objType,CId};
        // A null RecordList leaves votes untouched, so showQuestion later creates blank votes.
        DAOInstanceData res = StoreMgr.FilterResultStore.GetRowsForRawSQL(VOTESSELECT, paramsTemp, _layout.getEventId());
        if(res.RecordList != null){
            int count = res.RecordList.size();

            DAOADTVote vote = null;
            DAOInstanceData rec = null;
            DAOPropertyData fld = null;
            Vector tempVotes = new Vector();

            // First pass: turn each row into a vote, reading columns by their position in
            // VOTESSELECT.
            for(int i = 0; i < count; i++){
                vote = new DAOADTVote();
                rec = (DAOInstanceData)res.RecordList.elementAt(i);

                fld = (DAOPropertyData)rec.DataList.elementAt(0);
                vote.Id = fld.Value;
                fld = (DAOPropertyData)rec.DataList.elementAt(1);
                vote.LocalId = fld.Value;
                fld = (DAOPropertyData)rec.DataList.elementAt(2);
                vote.QuestionId = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(3);
                vote.OptionId = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(4);
                vote.Data = fld.Value;
                fld = (DAOPropertyData)rec.DataList.elementAt(5);
                vote.IsDeleted = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(6);
                vote.ObjectType = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(7);
                vote.InstanceId = Integer.parseInt(fld.Value);
                tempVotes.add(vote);
                fld = (DAOPropertyData)rec.DataList.elementAt(8);
                // Assigned on every row, so the value from the last row is the one kept.
                response = fld.Value;
            }

            int questionId, InstanceId, QnObjectType;
            DAOADTVote localVote = null;
            // Second pass: attach the stored votes to questions in question order, so that votes
            // lines up with poll.Questions indices.
            for(int i = 0; i < poll.Questions.length; i++){
            	// With no stored rows nothing is appended, and showQuestion fills the gaps.
            	if(count <= 0)
            	    break;
                questionId = poll.Questions[i].Id;
                QnObjectType = poll.Questions[i].ObjectType;
                InstanceId = poll.Questions[i].InstanceId;
                localVote = new DAOADTVote();
                for(int k = 0; k < tempVotes.size(); k++){
                    vote = (DAOADTVote)tempVotes.get(k);
                    if(vote.QuestionId.intValue() == questionId && vote.ObjectType == QnObjectType && vote.InstanceId == InstanceId){

                    	// multiple selection questions collect all their votes in one record list
                    	if(poll.Questions[i].SelectionType != 2 || poll.Questions[i].Type == 3){
                    		// A single-selection or type 3 question keeps only its first matching
                    		// row.
                    		votes.addElement(vote);
                    		break;
                    	}
                        if(localVote.RecordList == null){
                            localVote.RecordList = new Vector();
                        }
                        localVote.RecordList.add(vote);
                    }
                }
                // The container is appended even when nothing matched, with a null RecordList, so
                // the index still lines up.
                if(poll.Questions[i].SelectionType == 2 && poll.Questions[i].Type != 3){
                    localVote.QuestionId = questionId;
                    localVote.ObjectType = QnObjectType;
                    localVote.InstanceId = InstanceId;
                    votes.addElement(localVote);
                }
            }
        }
    }

    /**
     * Picks the SQL that finds the poll JSON from the object type. By default instId is the poll
     * id itself. For 23003, 10062 and 12000111 the poll is found through the related row, and an
     * end-time query is chosen as well.
     */
    @Override
    public void Load(Cookie cookie, int instId) {
    	setInstanceId(instId);
    	objectType  = this.getObjectType();
        String query = "SELECT Json FROM Poll WHERE Id = " + Integer.toString(instId);
        String endTime = "";
        if (this.getObjectType() == 23003 )
        {
        	query = "SELECT Json FROM Poll WHERE Id = (SELECT Poll FROM Agenda WHERE Id = " + Integer.toString(instId) + ")";
        	endTime = AGENDAENDTIME;
        }
        if (this.getObjectType() == 10062)
        {
        	query = "SELECT Json FROM Poll WHERE Id = (SELECT cExhibitorFBPoll FROM Exhibitor WHERE Id = " + Integer.toString(instId) + ")";
        	endTime = EXHIBITORFEEDBACK_ENDTIME;
        }
        if (this.getObjectType() == 12000111)
        {
        	query = "SELECT Json FROM Poll WHERE Id = (SELECT cPoll FROM ConfexPaper WHERE cId = " + Integer.toString(instId) + ")";
        	endTime = PAPERENDTIME;
        }
        // Type 10046 reads one question instead of a poll and takes the live-question path below.
        if (this.getObjectType() == 10046)
        {
        	query = "SELECT cJson FROM Question WHERE cId = " + Integer.toString(instId);
        }

        workConnected = StoreMgr.getGlobalConfig(_layout.getEventId()).GetValue(Integer.toString(2814)).equals("1") ? true : false;
        DAOInstanceData res = StoreMgr.FilterResultStore.GetRowsForRawSQL(query,null, _layout.getEventId());
        // An empty result leaves poll and liveQuestion null, so nothing is shown.
        if (res != null && res.RecordList.size()>0) {
	        if(this.objectType == 10046){
		        try {
		        	DAOInstanceData rec = (DAOInstanceData)res.RecordList.elementAt(0);
			        DAOPropertyData fld = (DAOPropertyData)rec.DataList.elementAt(0);
			        JSONObject json = new JSONObject(fld.Value);
			        liveQuestion = new DAOADTPollQuestion();
			        liveQuestion.fromJSON(json);
		        }
		        catch(Exception e) {
		            RenvoliaException.InnerException(e);
		            setStatus("Failed to load the poll.", 3);
		            return;
		        }
		        // A live question without options is not shown at all.
		        if(liveQuestion.Options.length <= 0)
		        	return;
		        this.showLiveQuestion();
	        }
	        else {
		        try {
		        	DAOInstanceData rec = (DAOInstanceData)res.RecordList.elementAt(0);
			        DAOPropertyData fld = (DAOPropertyData)rec.DataList.elementAt(0);
			        JSONObject json = new JSONObject(fld.Value);
			        poll = new DAOADTPoll();
			        poll.fromJSON(json);
			        // endDate starts from the poll's own EndTime. For the three related object
			        // types it is then replaced by the end-time query result.
			        String expString = Utilities.jsonStringToDateTicks(poll.EndTime);
			        endDate = new Date(Long.parseLong(expString));
					if (this.objectType == 23003 ||
						this.objectType == 12000111 ||
						this.objectType == 10062)
					{
					    // The exhibitor query has no placeholder, so it gets null parameters; the
					    // others are bound to instId.
					    DAOInstanceData rs = this.objectType == 10062 ? StoreMgr.FilterResultStore.GetRowsForRawSQL(endTime, null, _layout.getEventId()) : StoreMgr.FilterResultStore.GetRowsForRawSQL(endTime, new String[]{Integer.toString(instId)}, _layout.getEventId());
						rec = (DAOInstanceData)rs.RecordList.elementAt(0);
						fld = (DAOPropertyData)rec.DataList.elementAt(0);
						endDate = new Date(Long.parseLong(fld.Value));
					}
					// New response id for results saved in this session; LoadVotes may replace it.
					response = Utilities.getId(_layout.getEventId());
	        	}
		        catch(Exception e) {
		            RenvoliaException.InnerException(e);
		            setStatus("Failed to load the poll.", 3);
		        }
	        }
        }

        if(poll != null){
        	// Expanding author questions must happen before LoadVotes and before totalQCount, so
        	// that both see the final question list.
        	if (this.getObjectType() == 23003 )
        	     reConstructPoll(poll);
        	// Stored answers are loaded locally only when results are kept locally (not
        	// workConnected, or type 6), and never for VoteType 2.
        	if((workConnected == false || poll.Type == 6) && poll.VoteType != 2)
        		LoadVotes();

            totalQCount = poll.Questions.length;
            currentQNo = 0; 
            GTMLoadDetails();
        	
            allowSaveResponse = StoreMgr.getGlobalConfig(_layout.getEventId()).GetValue(String.valueOf(2988));
            // With server saving enabled for 23009 or 23003, the first question is not shown here.
            // GetSurveyResult starts a chain instead: CU_POLL_RESULT leads to qnResponse, then to
            // CU_SUBMIT_Qn_Response, and Notify finally calls showQuestion.
            if (this.getObjectType() == 23009 || this.getObjectType() == 23003)
            {
	            if (allowSaveResponse.equals("1"))
	            {
		        	String sql = this.getObjectType() == 23003 ? "SELECT AllowEditResponse, ResultType FROM Poll WHERE Id = (SELECT Poll FROM Agenda WHERE Id = " + Integer.toString(instId) + ")" : "SELECT AllowEditResponse, ResultType FROM Poll WHERE Id = " + Integer.toString(instId);
		        	DAOInstanceData rs = StoreMgr.FilterResultStore.GetRowsForRawSQL(sql, null, _layout.getEventId());
					DAOInstanceData rec = (DAOInstanceData)rs.RecordList.elementAt(0);
		            DAOPropertyData allowEditdata =  (DAOPropertyData)rec.DataList.elementAt(0);
		            DAOPropertyData resultTypedata =  (DAOPropertyData)rec.DataList.elementAt(1);
		            allowEdit = allowEditdata.Value;
		            resultType = resultTypedata.Value;
		            // Lets the CU_SUBMIT_Qn_Response reply move currentQNo to the last answered
		            // question.
		            resumeAtLastAnswer = true;
			        GetSurveyResult(this.objectType);
	            }
	            else
	            	showQuestion(currentQNo);
            }
            else
            	showQuestion(currentQNo);
        }
    }
    /**
     * Sends the question-response request with no votes and order 0. Notify handles the reply like
     * any per-question save: it loads any returned rows into votes and shows currentQNo.
     */
    public void qnResponse(){
        try {
            Cookie cookie = new Cookie("CU_SUBMIT_Qn_Response", _layout.getEventId());
            Object[] params = new Object[7];
            params[0] = Integer.toString(this.getObjectType());
            params[1] = Integer.toString(this.getInstanceId());
            params[2] = Integer.toString(poll.QnrId);
            params[3] = null;
            params[4] = Integer.valueOf(Application.getUserId(_layout.getEventId())); 
            params[5] = Integer.valueOf(poll.Id);
            params[6] = Integer.valueOf(0);

            CommMgr.execute(true, cookie, "CU_SUBMIT_Qn_Response", this, params);
        }
        catch (Exception e) {
            RenvoliaException.InnerException(e);
            setStatus("Save failed. Error - " + e.toString(), 3);
        }
    }
    /**
     * The reply is an integer count, which Notify uses to decide whether to show the confirmation
     * dialog.
     */
    public void GetSurveyResult(int objType) {
        try {
            int scId = _layout.getEventId();
            String instId = Integer.toString(this.getInstanceId());
            String objectType = Integer.toString(objType);
            String currentUserID = Integer.toString(Application.getUserId(scId));
            Cookie cookie = new Cookie("CU_POLL_RESULT", _layout.getEventId());
            CommMgr.execute(true, cookie, "CU_POLL_RESULT", this, new Object[] { objectType, instId, currentUserID });
        }
        catch (Exception e) {
            RenvoliaException.InnerException(e);
        }
    }
    /**
     * Expands every question whose text contains the author key into one copy per session author,
     * then renumbers Order from 1. For example, questions A, B (with the key) and C with two
     * authors become A=1, B/author1=2, B/author2=3, C=4. With no authors, a key question produces
     * no copies and drops out of the list.
     */
    public void reConstructPoll(DAOADTPoll poll) {
		Vector params = new Vector();
		params.add(Integer.toString(this.getInstanceId()));
		
		DAOInstanceData rs = null;
		if (this.getObjectType() == 23003)
		{
			try
			 {
				rs = FilterRequestLocal.RunFilter(FID_BEE_MC_SESSION_AUTHORS, params, _layout.getEventId());
			 }
			 catch(Exception e) {
			 	// A failed filter leaves rs null, so the author list stays empty.
			 	e.printStackTrace();
			 }
		}	 
		Vector authorList = new Vector();
		if(rs != null && rs.RecordList != null) {
			int count = rs.RecordList.size();
			for(int i=0;i<count;i++) {
				DAOInstanceData rec = (DAOInstanceData) rs.RecordList.elementAt(i);
				String name = ((DAOPropertyData)rec.DataList.elementAt(0)).Value;		
				// Each row gives the author name in column 0 and the instance id in column 1.
				int instId = Integer.parseInt(((DAOPropertyData)rec.DataList.elementAt(1)).Value);
				authorList.add(new Author(12000134, instId, name));
			}
		}
		
		// questions mentioning the author key are repeated once for each session author
		Vector sortedQnList = new Vector();
		int order = 1;
		for(int i=0;i<poll.Questions.length;i++) {
			if(poll.Questions[i].Text.toLowerCase().contains(ConstantString.Misc.AUTHOR_SURVEY_KEY.toLowerCase())) {
				for(int j=0;j<authorList.size();j++) {
					Author a = (Author)authorList.elementAt(j);
					// Cloned so that each copy gets its own text, object type and instance id.
					// Questions without the key are reused in place, with only their Order
					// rewritten.
					DAOADTPollQuestion nq = poll.Questions[i].clone();
					// The (?i) flag makes the replacement of the key case-insensitive, matching
					// the lower-cased contains check above.
					nq.Text = nq.Text.replaceAll("(?i)" + ConstantString.Misc.AUTHOR_SURVEY_KEY, a.name);
					nq.Order = order;
					nq.ObjectType = 12000134;
					nq.InstanceId = a.instanceId;
					sortedQnList.add(nq);
					order++;
				}				
			} else {
				DAOADTPollQuestion q = poll.Questions[i];
				q.Order = order;
				sortedQnList.add(q);
				order++;
			}
		}
		
		DAOADTPollQuestion[] newqn = new DAOADTPollQuestion[sortedQnList.size()];
		for(int i=0;i<sortedQnList.size();i++) {
			newqn[i] = (DAOADTPollQuestion) sortedQnList.elementAt(i);
		}
		// Changes the poll that was passed in, so the caller's object sees the expanded list.
		poll.Questions = newqn;
	}
    /**
     * Shows the live question. If LiveQnResult holds no rows for it, optionsLoaded is false and a
     * Submit action (36) is added. With stored rows no action panel is built.
     */
    public void showLiveQuestion(){
    	boolean optionsLoaded = true;
    	String[] paramsTemp = { Integer.toString(liveQuestion.Id) };
        DAOInstanceData res = StoreMgr.FilterResultStore.GetRowsForRawSQL(OPTIONSELECT, paramsTemp, _layout.getEventId());
    	if(res.RecordList == null || res.RecordList.size() <= 0)
    		optionsLoaded = false;
    	_devPollView.showLiveQuestion(liveQuestion, optionsLoaded);
        if(optionsLoaded == false){
            _devComposite.createActionPanel(get_container());
            _devComposite.addActionBottom("Submit", null, 36, 0, null);
            _devComposite.redrawActions();
        }
    }
    /**
     * Logs a select_content analytics event when GlobalConfig 2956 is "1" and the composite has
     * GTMLoadDetails data. The content type is the text before the first comma. The content id is
     * "id: name", for example "42: Feedback", cut to 99 characters.
     */
    void GTMLoadDetails()
    {
 	    String enableGTMTracking = StoreMgr.getGlobalConfig(_layout.getEventId()).GetValue(Integer.toString(2956));

		if (!enableGTMTracking.isEmpty() && enableGTMTracking.equals("1"))
        {
 	    	String GTMLoadDetails = String.valueOf(getCDValue("GTMLoadDetails", ""));
            if (GTMLoadDetails != "") {
    	    	int eventid = _layout.getEventId();
 
            	FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ADDApp.getTheApp().getActivity().getApplicationContext());
            	Bundle bundle = new Bundle();
            	bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GTMLoadDetails.split(",")[0]);
            	String pollId = String.valueOf(poll.Id) + ": " + poll.Name;
            	if (pollId.length() > 99)
            		bundle.putString(FirebaseAnalytics.Param.CONTENT_ID, pollId.substring(0, 99));
            	else
            		bundle.putString(FirebaseAnalytics.Param.CONTENT_ID, pollId);
            	bundle.putString(FirebaseAnalytics.Param.GROUP_ID, String.valueOf(eventid));
            	bundle.putString(FirebaseAnalytics.Param.ACLID, String.valueOf(Application.getUserId(eventid)));
            	mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);        				
            }
        }
    }
    /**
     * GlobalConfig 2955 holds a JSON object keyed by action id as text. A submit with id 36 looks
     * up key "36", and only a mapped action logs an event. A malformed map is only printed.
     */
    @Override
    void GTMActionTracking(int actionId)
    {
	    String enableGTMTracking = StoreMgr.getGlobalConfig(_layout.getEventId()).GetValue(Integer.toString(2956));

		if (!enableGTMTracking.isEmpty() && enableGTMTracking.equals("1"))
        {
	    	String GTMActionMap = StoreMgr.getGlobalConfig(_layout.getEventId()).GetValue(Integer.toString(2955));
	    	if (!GTMActionMap.isEmpty() && GTMActionMap != "")
	    	{
	    		try {
		    		JSONObject actionMap = new JSONObject(GTMActionMap);
		    		if	(!actionMap.isNull(String.valueOf(actionId)))
		    		{
		    			JSONObject map = (JSONObject) actionMap.get(String.valueOf(actionId));
		    	    	int eventid = _layout.getEventId();
		    	     
		            	FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ADDApp.getTheApp().getActivity().getApplicationContext());
		            	Bundle bundle = new Bundle();
		            	if (map.has("contenttype"))
		            		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, map.getString("contenttype"));
		            	String pollId = String.valueOf(poll.Id) + ": " + poll.Name;
		            	if (pollId.length() > 99)
		            		bundle.putString(FirebaseAnalytics.Param.CONTENT_ID, pollId.substring(0, 99));
		            	else
		            		bundle.putString(FirebaseAnalytics.Param.CONTENT_ID, pollId);
		            	bundle.putString(FirebaseAnalytics.Param.GROUP_ID, String.valueOf(eventid));
		            	bundle.putString(FirebaseAnalytics.Param.ACLID, String.valueOf(Application.getUserId(eventid)));
		            	mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);		    			
		    		}
	    		}
	    		catch(JSONException e)
	    		{
	    			e.printStackTrace();
	    		}
	    	}
        }
    }
    /**
     * Shows question qno and rebuilds its action buttons. A blank vote is inserted first when
     * votes has fewer than qno+1 entries, so the later setElementAt calls in notifyAction always
     * find a slot.
     */
    public void showQuestion(int qno){
    	if(votes.size() < qno + 1){
            DAOADTVote vote = new DAOADTVote();
            vote.QuestionId = poll.Questions[qno].Id;
            vote.ObjectType = poll.Questions[qno].ObjectType;
            vote.InstanceId = poll.Questions[qno].InstanceId;
            votes.insertElementAt(vote, qno);
    	}
        DAOADTPollQuestion q = poll.Questions[qno];
        DAOADTVote vote = (DAOADTVote)votes.elementAt(qno);
        _devPollView.showQuestion(q, vote, totalQCount);
        _devComposite.createActionPanel(get_container());

        // Counts button positions, so whichever buttons are present sit next to each other from
        // slot 0.
        int lastbutton = 0;
        if(IsNextAvailable()){
            // Poll type 6 labels the forward action "Save/Continue", but it is still action 8.
            String text = poll.Type == 6 ? "Save/Continue" : "Next";
            _devComposite.addActionBottom(text, null, 8, lastbutton++, null);
        }
        else{
            int diff = Application.getTheApp().GetDeviceFactory().GetUtil().CompareDates(endDate, new Date());
            // submitting is only offered while the poll has not ended
            if(diff == 1){
                _devComposite.addActionBottom("Submit", null, 36, lastbutton++, null);
            }
        }
        if(IsPreviousAvailable()){
            _devComposite.addActionBottom("Previous", null, 7, lastbutton++, null);
        }
        _devComposite.redrawActions();
    }


    /**
     * Dispatches on the action id shown in showQuestion: 8 is Next, 7 is Previous, 36 is Submit,
     * and -1 shows results.
     */
    @Override
    public void notifyAction(String s){
        int id = Integer.parseInt(s);
        if(id == 8) {
            DAOADTVote vote = _devPollView.getVote();
            boolean valid = validateVote(vote);
            if(valid){
                // The vote is stored only after it passes validation; an invalid vote leaves the
                // screen as it is.
                votes.setElementAt(vote, currentQNo);
                
                // A local save happens right away for type 6, or when results are local and the
                // poll has not ended.
                if((poll.Type == 6) || ((workConnected != true) && (Application.getTheApp().GetDeviceFactory().GetUtil().CompareDates(endDate, new Date()) == 1)))
                {
	                saveQuestionResponse(vote);
                }
                if(poll.Type == 8 || poll.Type == 2) {
                	if(allowSaveResponse.equals("1")) {
		            	// Clearing resumeAtLastAnswer stops LoadQuestionVotes from moving currentQNo
		            	// when the reply to this save arrives.
		            	resumeAtLastAnswer = false;
		                // Must run before currentQNo moves, because saveQuestionResp reads the
		                // Order of poll.Questions[currentQNo].
		                saveQuestionResp(vote);
                	}
                }
                
                // On the last question Next is not offered, so the index never goes past
                // totalQCount-1.
                if(IsNextAvailable()) {
                    currentQNo += 1;
                    _devPollView.clearField();
                    showQuestion(currentQNo);
                }
            }
        }
        // Previous keeps the current answer without validating it, so leaving a question that is
        // incomplete is allowed.
        if(id == 7){
            DAOADTVote vote = _devPollView.getVote();
            votes.setElementAt(vote, currentQNo);
            if(IsPreviousAvailable()){
                currentQNo -= 1;
                _devPollView.clearField();
                showQuestion(currentQNo);
            }
        }
        // For a live question, Submit sends the selected options; otherwise it validates the
        // current answer and submits the whole poll.
        if(id == 36){
        	if(this.objectType == 10046)	
        		submitLivePoll();
        	else	
            {
	            DAOADTVote vote = _devPollView.getVote();
	            votes.setElementAt(vote, currentQNo);
	            boolean valid = validateVote(vote);
	            if(valid){
	                votes.setElementAt(vote, currentQNo);
	                // The last answer is saved to the server first, then the whole poll is
	                // submitted.
	                if((this.objectType == 23009 || this.objectType == 23003) && allowSaveResponse.equals("1"))
	                    saveQuestionResp(vote);

	                // Recorded so that submitPollResponse tracks the submit action.
	                submitActionId = id;
	                submitPollResponse();
	            }
            }
        }
        if(id == -1){
            _devPollView.clearField();
            _devPollView.showPollResult(poll.Id);
        }    
    }
    
    /**
     * Stores one local row per selected option, each with a fresh numeric id and all sharing one
     * generated id. Notify calls it only after the server accepts the live feedback. An exception
     * stops the loop, so any later options are not stored.
     */
    public void saveLivePollResponses(Integer[] answers) {
        try {
            String leadId = Utilities.getId(_layout.getEventId());
            String qnId = Integer.toString(this.liveQuestion.Id);
            for(int i = 0; i < answers.length; i++) {
                String livePollId = Integer.toString(Utilities.getNumericId(_layout.getEventId()));
                Vector params = new Vector();
                params.addElement(livePollId);
                params.addElement(leadId);
                params.addElement(qnId);
                params.addElement(Integer.toString(answers[i]));

                FilterRequestLocal.RunFilter(FID_MCLIENT_INSERT_LIVEQNRESULT, params, _layout.getEventId());
            }
        }
        catch (Exception e) {
            Trace.WriteInfo("PollView.saveLivePollResponses", e.getMessage());
            setStatus("Save failed. Error - " + e.toString(), 3);
        }
    }
    /**
     * Sends the current question's answer to the server. A container vote is flattened into its
     * options, which take the container's object type and instance id. Deselected options
     * (IsDeleted 1) are still sent, with OptionId 0, so the server can clear them. Values other
     * than 0 and 1 are left out.
     */
    public void saveQuestionResp(DAOADTVote vote){
    	Vector answer = new Vector();
    	if(vote.RecordList != null){
    		for(int i=0; i<vote.RecordList.size(); i++){
    			DAOADTVote v = (DAOADTVote)vote.RecordList.elementAt(i);
	            v.ObjectType = vote.ObjectType;
	            v.InstanceId = vote.InstanceId;
	            if(v.IsDeleted == 0 )
	            	answer.add(v);
	            else if(1 == v.IsDeleted) {
	            	v.OptionId = 0;
	            	answer.add(v);
	            }
    		}
    	}
    	else {
    		answer.add(vote);
    	}
    	
    	DAOADTVote voteArr[] = new DAOADTVote[answer.size()];
    	answer.toArray(voteArr);
    	
        try {
            Cookie cookie = new Cookie("CU_SUBMIT_Qn_Response", _layout.getEventId());
            Object[] params = new Object[7];
            params[0] = Integer.toString(this.getObjectType());
            params[1] = Integer.toString(this.getInstanceId());
            params[2] = Integer.toString(poll.QnrId);
            params[3] = voteArr;
            params[4] = Integer.valueOf(Application.getUserId(_layout.getEventId()));
            params[5] = Integer.valueOf(poll.Id);
            // The question's Order, which reConstructPoll numbered from 1; the reply can use it to
            // set the resume position.
            params[6] = Integer.valueOf(poll.Questions[currentQNo].Order);

            CommMgr.execute(true, cookie, "CU_SUBMIT_Qn_Response", this, params);
        }
        catch (Exception e) {
            RenvoliaException.InnerException(e);
            setStatus("Save failed. Error - " + e.toString(), 3);
        }
    }
    /**
     * Writes an answer to the local result rows. A container vote recurses into each option with
     * the container's object type and instance id. A vote without an id gets new ids and is
     * inserted. The ids are stored on the vote itself, so later saves of the same vote update the
     * row, keyed by its local id.
     */
    public void saveQuestionResponse(DAOADTVote vote){
    	if(vote.RecordList != null){
    		for(int i=0; i<vote.RecordList.size(); i++){
    			DAOADTVote v = (DAOADTVote)vote.RecordList.elementAt(i);
    			v.ObjectType = vote.ObjectType;
    			v.InstanceId = vote.InstanceId;
    			saveQuestionResponse(v);
    		}
    		return;
    	}
    	boolean newVote = false;
    	try {
	    	String selectedleadId = ActionRequestLocal.GetCurrentLeadID();
	    	String CId = objectType != 12000074 ? Integer.toString(getInstanceId()) : selectedleadId;
	    	
	    	String qnObject = Integer.toString(this.objectType);
	    	String pollId = Integer.toString(poll.QnrId);
	    	int questionId = vote.QuestionId.intValue();
	    	int option = vote.OptionId;

	    	// a vote without an id has not been stored locally yet
	    	if(vote.Id == null){
	    		vote.Id = Integer.toString(Utilities.getNumericId(_layout.getEventId()));
	    		vote.LocalId = Utilities.getId(_layout.getEventId());
	    		newVote = true;
	    	}

	    	String qnRsltId = vote.Id;

	    	String localId = vote.LocalId;
	    	String qId = Integer.toString(questionId);
	    	String opId = Integer.toString(option);
	    	String strData = vote.Data;
	    	// Null text is stored as an empty string.
	    	strData = strData == null ? "" : strData;
	
	    	String isDeleted = Integer.toString(vote.IsDeleted);
	    	String objectType = Integer.toString(vote.ObjectType);
	    	String instanceId = Integer.toString(vote.InstanceId);
	
			Vector params = new Vector();
			if(newVote){

				// Insert parameters in the order the insert filter takes them. The related object
				// and id are this composite's, or the lead's for type 12000074.
				params.addElement(qnRsltId);
				params.addElement(localId);
				params.addElement(pollId);
				params.addElement(qId);
				params.addElement(opId);
				params.addElement(strData);
				params.addElement(qnObject);
				params.addElement(CId);
				params.addElement(response);
				params.addElement(isDeleted);
				params.addElement(objectType);
				params.addElement(instanceId);
				
	    		FilterRequestLocal.RunFilter(FID_BEE_MC_INSERTQNRESULT_NEW, params, _layout.getEventId());
	    	}
			else {
				// The update changes only option, text and deleted flag on the row found by local
				// id.
				params.addElement(localId);
				params.addElement(opId);
				params.addElement(strData);
				params.addElement(isDeleted);

		    	FilterRequestLocal.RunFilter(FID_BEE_MC_UPDATEQNRESULT, params, _layout.getEventId());
			}
    	}
        catch (Exception e) {
            Trace.WriteInfo("PollView.submitPollResponse", e.getMessage());
            setStatus("Save failed. Error - " + e.toString(), 3);
        }
    }
    /**
     * Sends the live question's selected options. They are also put into the cookie so that Notify
     * can store them locally once the server accepts them. An empty selection shows a warning and
     * sends nothing.
     */
    public void submitLivePoll(){
    	Integer[] answers = _devPollView.getLiveVotes();
    	if(answers.length <= 0) {
            setStatus("Please select a response before you proceed.", 2);
    		return;
    	}
    	try {
	    	String userId = Integer.toString(Application.getUserId(_layout.getEventId()));
            Cookie cookie = new Cookie("CU_SUBMIT_LIVE_FEEDBACK", null, answers, _layout.getEventId());
	        Object[] params = new Object[3];
	        params[0] = Integer.toString(liveQuestion.Id);
	        params[1] = answers;
	        params[2] = userId;
	        CommMgr.execute(true, cookie, "CU_SUBMIT_LIVE_FEEDBACK", this, params);
    	}
        catch (Exception e) {
            RenvoliaException.InnerException(e);
            setStatus("Save failed. Error - " + e.toString(), 3);
        }
    }
    /**
     * Finishes the poll in one of two ways. With workConnected and a type other than 6, every
     * selected option is sent with CU_SUBMIT_FEEDBACK and Notify handles the reply. Otherwise
     * every vote is saved locally, a forward sync starts when connected, and the view either shows
     * results or tells the layout it is done.
     */
    public void submitPollResponse(){
    	if(true == workConnected && poll.Type != 6) {
    		Vector answer = new Vector();
    		for(int i = 0; i < votes.size(); i++){
    			DAOADTVote vote = (DAOADTVote)votes.elementAt(i);
    			if(vote.RecordList != null){
    				for(int j = 0 ; j<vote.RecordList.size(); j++){
    					DAOADTVote v = (DAOADTVote)vote.RecordList.elementAt(j);
    					v.ObjectType = vote.ObjectType;
    					v.InstanceId = vote.InstanceId;
    					// Unlike saveQuestionResp, deselected options are left out here.
    					if(v.IsDeleted == 0 )
    						answer.add(v);
    				}
    			}
    			else {
        			answer.add(vote);
    			}
    		}

    		DAOADTVote voteArr[] = new DAOADTVote[answer.size()];
    		answer.toArray(voteArr);

            try {
                Cookie cookie = new Cookie("CU_SUBMIT_FEEDBACK", _layout.getEventId());
                Object[] params = new Object[5];
                params[0] = Integer.toString(this.getObjectType());
                params[1] = Integer.toString(this.getInstanceId());
                params[2] = Integer.toString(poll.QnrId);
                params[3] = voteArr;
                params[4] = Integer.valueOf(Application.getUserId(_layout.getEventId()));
     
                CommMgr.execute(true, cookie, "CU_SUBMIT_FEEDBACK", this, params);
                GTMActionTracking(submitActionId);
            }
            catch (Exception e) {
                RenvoliaException.InnerException(e);
                setStatus("Save failed. Error - " + e.toString(), 3);
            }
    	}
    	else
    	{
		    String expString = Utilities.jsonStringToDateTicks(poll.EndTime);
		    Application.getTheApp().GetDeviceFactory().GetUtil().getDateTimeString("yyyy-MM-dd HH:mm:ss", new Date(Long.parseLong(expString)));
     	    	try {
		    for(int i = 0; i < votes.size(); i++){
		    	// Votes already saved with Next carry ids, so these saves update those rows
		    	// instead of inserting again.
		    	saveQuestionResponse((DAOADTVote)votes.elementAt(i));
		    }
		
		    String message = poll.Type == 6 ? "Saved." : "Thank you for your feedback.";
		    setStatus(message , 1);
		
		    if (true == Application.getTheApp().isConnected().isConnected())
		    		   Application.getTheVM().DoForwardSync(_layout.getEventId());

		    // Results appear right away only for object type 23009 with ResultType 2 while
		    // connected; in all other cases the layout is notified instead.
		    if(	objectType == 23009 && 
		    	poll.ResultType == 2 &&
		    	Application.getTheApp().isConnected().isConnected() == true){
		        _devPollView.clearField();
		        _devPollView.showPollResult(poll.Id);
		    }
		    else {
		        this.setDirty(false);
		        // Notifies the layout with the submit action id and this cell's ordinal, after
		        // clearing the dirty flag.
		        _layout.Notify(36, _layoutCell._daoLSCell.Ordinal, null, "", "", "");
		    }
	    	}
	        catch (Exception e) {
	            Trace.WriteInfo("PollView.submitPollResponse", e.getMessage());
	            setStatus("Save failed. Error - " + e.toString(), 3);
	        }
    	}
    }
    /**
     * Rebuilds votes from rows returned by the server. The column order differs from VOTESSELECT:
     * id, instance, question, option, text, object type, order. Unlike LoadVotes, rows match
     * questions by question id alone, and votes is cleared first.
     */
    private void LoadQuestionVotes(DAOInstanceData res){
        votes.clear();
        if(res.RecordList != null){
            int count = res.RecordList.size();
            DAOADTVote vote = null;
            DAOInstanceData rec = null;
            DAOPropertyData fld = null;
            Vector tempVotes = new Vector();

            for(int i = 0; i < count; i++){
                vote = new DAOADTVote();
                rec = (DAOInstanceData)res.RecordList.elementAt(i);

                fld = (DAOPropertyData)rec.DataList.elementAt(0);
                vote.Id = fld.Value;
                fld = (DAOPropertyData)rec.DataList.elementAt(1);
                vote.InstanceId = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(2);
                vote.QuestionId = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(3);
                vote.OptionId = Integer.parseInt(fld.Value);
                fld = (DAOPropertyData)rec.DataList.elementAt(4);
                vote.Data = fld.Value;
                fld = (DAOPropertyData)rec.DataList.elementAt(5);
                vote.ObjectType = Integer.parseInt(fld.Value);
                tempVotes.add(vote);
                fld = (DAOPropertyData)rec.DataList.elementAt(6);
                // The order is 1-based, matching reConstructPoll's numbering. With
                // resumeAtLastAnswer set, order 4 gives currentQNo 3, the fourth question's
                // index. The last row with an order above 1 wins, and order 1 leaves currentQNo
                // as it was.
                int order = Integer.parseInt(fld.Value);
                // resume at the last answered question
                if(resumeAtLastAnswer == true && order > 1) {
                	order = order - 1;
                	currentQNo = order;
                }
            }

            int questionId, InstanceId, QnObjectType;
            DAOADTVote localVote = null;
            for(int i = 0; i < poll.Questions.length; i++){
            	if(count <= 0)
            	    break;
                questionId = poll.Questions[i].Id;
                QnObjectType = poll.Questions[i].ObjectType;
                InstanceId = poll.Questions[i].InstanceId;
                localVote = new DAOADTVote();
                for(int k = 0; k < tempVotes.size(); k++){
                    vote = (DAOADTVote)tempVotes.get(k);
                    if(vote.QuestionId.intValue() == questionId){
                    	if(poll.Questions[i].SelectionType != 2 || poll.Questions[i].Type == 3){
                    		votes.addElement(vote);
                    		break;
                    	}
                        if(localVote.RecordList == null){
                            localVote.RecordList = new Vector();
                        }
                        localVote.RecordList.add(vote);
                    }
                }
                if(poll.Questions[i].SelectionType == 2 && poll.Questions[i].Type != 3){
                    localVote.QuestionId = questionId;
                    localVote.ObjectType = QnObjectType;
                    localVote.InstanceId = InstanceId;
                    votes.addElement(localVote);
                }
            }
        }
    }

    /**
     * Handles server replies by cookie method; each branch is independent and only one method
     * matches.
     */
    @Override
    public void Notify(ExecutionContext ec, Response iresponse) {
        Cookie cookie = (Cookie) ec.getCookie();

        // Used both for the first qnResponse and for each per-question save. The returned rows
        // replace votes, and the question at currentQNo is drawn again.
        if(cookie.getMethod().equals("CU_SUBMIT_Qn_Response"))
        {
            DAOOpResult daoOp = (DAOOpResult) iresponse.getRetObject();
            if(daoOp != null && daoOp.instData != null)
            {
                LoadQuestionVotes(daoOp.instData);
            }
            _devPollView.clearField();
            showQuestion(currentQNo);
        }
        // If the call succeeds, the server message is shown. A non-zero ErrorCode in the result
        // stops there; otherwise the results are shown. With no result object, the layout is told
        // the poll is finished.
        if (cookie.getMethod().equals("CU_SUBMIT_FEEDBACK")) {
            ErrorObject error = iresponse.getError();
            if (error.getErrorCode() == 0) {
                DAOADTPollResult daoPollResult = null;
                if (iresponse.getRetObject() != null) {
                    daoPollResult =  (DAOADTPollResult) iresponse.getRetObject();
                }
                if (daoPollResult != null) {
                    setStatus(daoPollResult.Message, 1);
                    if(daoPollResult.ErrorCode != 0){
                        return;
                    }

                    _devPollView.clearField();
                    _devPollView.showPollResult(poll.Id);
                }
                else {
                    setStatus("Thank you for your feedback.", 1);
                    this.setDirty(false);
                    _layout.Notify(36, _layoutCell._daoLSCell.Ordinal, null, "", "", "");
                }
            }
            else {
                setStatus(error.getErrorMsg(), 3);
            }
        }
    	// On a non-zero ErrorCode the question is shown again, and -100 also goes back. On success
    	// the options carried in the cookie are stored locally before going back.
    	if(cookie.getMethod().equals("CU_SUBMIT_LIVE_FEEDBACK")){
            ErrorObject error = iresponse.getError();
            if(error.getErrorCode() == 0){
    			DAOADTPollResult daoPollResult = null;
                if(iresponse.getRetObject() != null)
                	daoPollResult =  (DAOADTPollResult)iresponse.getRetObject();
                if(daoPollResult == null)
                    setStatus("Your feedback couldn't be submitted now. Please try again later.", 3);
                else {
	                setStatus(daoPollResult.Message, 1);
	                if(daoPollResult.ErrorCode != 0){
	                	if(daoPollResult.ErrorCode == -100)
	                		Application.getTheLM().goBack(true);
	                	_devPollView.clearField();
	                	showLiveQuestion();
	            	}
	                else {
			    		Integer[] answers = (Integer[]) cookie.getContext2();
			    		saveLivePollResponses(answers);
	            		Application.getTheLM().goBack(true);
	                }
                }
             }
             else
                 setStatus("Your feedback couldn't be submitted now. Please try again later.", 3);
        }

        // A positive count opens the confirmation dialog. The stored answers are requested in
        // every case, and their reply then draws the question.
        if (cookie.getMethod().equals("CU_POLL_RESULT"))
        {
            int pollResultCount = (Integer) iresponse.getRetObject();
            if (pollResultCount > 0)
            	_devPollView.showConfirmationDialog(poll.Id, allowEdit, pollResultCount, resultType, poll.Type, poll.VoteType);
            qnResponse();
        }
    }

    /**
     * Checks the answer to the current question and shows the last message found as a warning.
     * Comments on types 2 and 3 may be at most 500 characters; for a multi-selection type 2 this
     * applies to the option -1 entries. A mandatory type 3 needs text.
     */
    public boolean validateVote(DAOADTVote vote){
        String msg = null;
        boolean ret = true;
        DAOADTPollQuestion q = poll.Questions[currentQNo];

        if(2 == poll.Questions[currentQNo].Type || 3 == poll.Questions[currentQNo].Type){
        	if(2 == poll.Questions[currentQNo].Type && poll.Questions[currentQNo].SelectionType == 2){
        		msg = null;
        		ret = true;
        		DAOADTVote localVote = null;
        		for(int j=0; j<vote.RecordList.size(); j++){
                    localVote = (DAOADTVote)vote.RecordList.elementAt(j);
                    if(localVote.OptionId == -1){
                    	if(localVote.Data != null && localVote.Data.length() > 500){
                    		ret = false;
                    		msg = "Comment should not exceed 500 character.";
                    	}
                    }
        		}
        	}
        	else{
        		if(vote.Data != null && vote.Data.length() > 500){
        			ret = false;
        			msg = "Comment should not exceed 500 character.";
        		}
        	}
        	if(3 == poll.Questions[currentQNo].Type){
        		if(vote.Data.isEmpty()){
        			if(q.IsMandatory == 1) {
        				msg = "Please add a comment before you proceed.";
        				ret = false;
        			}
        		}
        	}
        }
        	
        // For example, a mandatory multi-selection with one deselected option 5 and one comment
        // entry fails. If the question is not mandatory, the deselected option 5 passes.
        if(3 != poll.Questions[currentQNo].Type){
        	if(q.SelectionType == 2){
                // a comment rejected above stays rejected once an option is found
                boolean commentRejected = !ret;
                ret = false;
                msg = "Please select a response before you proceed.";
                DAOADTVote localVote = null;
                for(int j=0; j<vote.RecordList.size(); j++){
                    localVote = (DAOADTVote)vote.RecordList.elementAt(j);
                    if(localVote.OptionId != -1 && localVote.IsDeleted == 0){
                        msg = null;
                        ret = true;
                    }
                    if(localVote.OptionId != -1 && localVote.IsDeleted == 1 && q.IsMandatory == 0)
                    {
                        msg = null;
                        ret = true;
                    }
                }
                if(commentRejected && ret){
                    ret = false;
                    msg = "Comment should not exceed 500 character.";
                }
            }
            else{
                // A missing single choice is allowed only on an optional question, where it is
                // stored as option 0.
                if(vote.OptionId <= 0){
                	if(q.IsMandatory == 0){
	                	vote.OptionId = 0;
	                	ret = true;
                	}
                	else {
	                    msg = "Please select a response before you proceed.";
                        ret = false;
                	}
                }
            }
        }
        
        if(msg != null && msg.length() > 0)
        	setStatus(msg, 2);
        return ret;
    }

    /**
     * With 3 questions, indices 0 and 1 offer Next and index 2 offers Submit.
     */
    public boolean IsNextAvailable(){
        return totalQCount > currentQNo + 1 ? true : false;
    }
    public boolean IsPreviousAvailable(){
        return currentQNo != 0 ? true: false;
    }

    /**
     * The generic composite calls are not used by the poll; it loads only through Load.
     */
    @Override public void Reset() {}
    @Override public void New() {}
    @Override public void Load2(Cookie cookie, String key) {}
    @Override public void setValue(String propName, String value) {}
    @Override public String getValue(String propName) { return null; }
    /**
     * The dev composite is cast to IDevPollView, so the device side has to provide a poll view for
     * this composite.
     */
    @Override public void Render(Vector vResponses){
        super.Render(vResponses);
        
        
        _devPollView = (IDevPollView)getDevComposite();
    }
}
