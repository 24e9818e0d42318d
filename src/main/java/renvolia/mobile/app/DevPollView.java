/*
 * Draws one poll question on Android and reads the attendee's answer back. The constructor fills
 * the container's body with a question label, a RadioGroup of options, a hidden comment field and
 * a message label. showQuestion fills these from a question and its stored vote, and getVote
 * builds a new vote from the ticked buttons, keeping the stored entries' Id and LocalId.
 * showPollResult reads the poll's JSON from the store and asks the server for counts, and Notify
 * writes them into the message label on the main thread. _question, _vote and _resultPoll carry
 * state between calls, so getVote needs showQuestion first and Notify needs showPollResult first.
 */
package renvolia.mobile.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.me.JSONObject;

import renvolia.mobile.framework.CommMgr;
import renvolia.mobile.framework.ConstantString;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.ExecutionContext;
import renvolia.mobile.framework.INotify;
import renvolia.mobile.framework.RenvoliaException;
import renvolia.mobile.framework.Response;
import renvolia.mobile.framework.StoreMgr;
import renvolia.mobile.framework.composite.IDevPollView;
import renvolia.mobile.framework.serialization.DAOADTPoll;
import renvolia.mobile.framework.serialization.DAOADTPollOption;
import renvolia.mobile.framework.serialization.DAOADTPollQuestion;
import renvolia.mobile.framework.serialization.DAOADTVote;
import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;
import renvolia.mobile.framework.ui.Composite;
import renvolia.mobile.framework.ui.LayoutContainer;

import java.util.Vector;

// The Android view of a PollView: the question, its options, the comment field and a message.
public class DevPollView implements IDevPollView, INotify {
	/**
	 * The owner: action clicks go to its notifyAction, and its _layout gives the event id for
	 * results.
	 */
	final Composite _composite;
	final TextView _text;
	final RadioGroup _options;
	final EditText _comment;
	final TextView _message;
	/**
	 * Null until createActionPanel runs; addActionBottom and redrawActions need it set.
	 */
	LinearLayout _actions;
	DAOADTPollQuestion _question;
	/**
	 * The stored vote from the last showQuestion; getVote and addEntry compare against it to keep
	 * ids and to mark removals.
	 */
	DAOADTVote _vote;
	/**
	 * The poll read by showPollResult; Notify walks its questions to lay out the counts.
	 */
	DAOADTPoll _resultPoll;

	DevPollView(Composite composite, LayoutContainer container) {
		_composite = composite;
		Context context = container.getContext();
		_text = new TextView(context);
		_options = new RadioGroup(context);
		_comment = new EditText(context);
		_comment.setVisibility(View.GONE);
		_message = new TextView(context);
		// Clearing the body first means the container shows only this poll.
		container.body.removeAllViews();
		container.body.addView(_text);
		container.body.addView(_options);
		container.body.addView(_comment);
		container.body.addView(_message);
	}

	@Override
	public void createActionPanel(LayoutContainer container) {
		_actions = container.actions;
		_actions.removeAllViews();
	}

	@Override
	public void addActionBottom(String text, String icon, final int actionId, int position, Object data) {
		Button button = new Button(_actions.getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_composite.notifyAction(String.valueOf(actionId));
			}
		});
		// position is an index into the panel, so it must not exceed the current child count.
		_actions.addView(button, position);
	}

	@Override
	public void redrawActions() {
		// An empty panel is GONE, so it takes no space.
		_actions.setVisibility(_actions.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * A multiple choice vote holds one entry per option in RecordList. A comment-only question
	 * (Type 3) is never multiple, even when its SelectionType is 2.
	 */
	static boolean isMultiple(DAOADTPollQuestion question) {
		return question.SelectionType == 2 && question.Type != 3;
	}

	// the stored entry of a multiple choice vote for the option, -1 for the comment
	static DAOADTVote entry(DAOADTVote vote, int optionId) {
		// A null RecordList yields null for every option.
		if (vote.RecordList != null)
			for (Object item : vote.RecordList)
				if (((DAOADTVote) item).OptionId == optionId)
					return (DAOADTVote) item;
		return null;
	}

	void showOptions(DAOADTPollQuestion question) {
		_question = question;
		_text.setText(question.Text);
		_options.removeAllViews();
		// Type 3 is comment only, so it gets no buttons.
		if (question.Type == 3)
			return;
		for (DAOADTPollOption option : question.Options) {
			// CheckBoxes let several options be ticked, while RadioButtons in the RadioGroup allow
			// one. The option id in the tag is how getVote and getLiveVotes read the buttons back.
			CompoundButton button = question.SelectionType == 2 ? new CheckBox(_text.getContext()) : new RadioButton(_text.getContext());
			button.setText(option.Text);
			button.setTag(option.Id);
			_options.addView(button);
		}
	}

	@Override
	public void showQuestion(DAOADTPollQuestion question, DAOADTVote vote, int total) {
		// vote must not be null when the question has buttons. For single choice getVote also
		// takes Id and LocalId from it.
		_vote = vote;
		showOptions(question);
		for (int i = 0; i < _options.getChildCount(); i++) {
			CompoundButton button = (CompoundButton) _options.getChildAt(i);
			int optionId = (Integer) button.getTag();
			DAOADTVote stored = entry(vote, optionId);
			// For multiple choice a button is ticked when its entry exists and is not deleted; for
			// single choice, when OptionId matches. For example, entries for option 4 (IsDeleted
			// 0) and option 7 (IsDeleted 1) tick only option 4.
			button.setChecked(isMultiple(question) ? stored != null && stored.IsDeleted == 0 : vote.OptionId == optionId);
		}
		// Types 2 and 3 show the comment field, and getVote reads a comment only while the field
		// is visible.
		_comment.setVisibility(question.Type == 2 || question.Type == 3 ? View.VISIBLE : View.GONE);
		// A multiple choice comment is the entry with OptionId -1; a single choice comment is the
		// vote's own Data.
		DAOADTVote comment = isMultiple(question) ? entry(vote, -1) : vote;
		_comment.setText(comment == null || comment.Data == null ? "" : comment.Data);
	}

	@Override
	public DAOADTVote getVote() {
		DAOADTVote vote = new DAOADTVote();
		vote.QuestionId = _question.Id;
		vote.ObjectType = _question.ObjectType;
		vote.InstanceId = _question.InstanceId;
		// A hidden field gives null, so questions without a comment send none.
		String comment = _comment.getVisibility() == View.VISIBLE ? _comment.getText().toString() : null;
		if (!isMultiple(_question)) {
			vote.Id = _vote.Id;
			vote.LocalId = _vote.LocalId;
			Integer[] picked = getLiveVotes();
			// Single choice takes the first ticked button, or 0 when none is ticked.
			vote.OptionId = picked.length > 0 ? picked[0] : 0;
			vote.Data = comment;
			return vote;
		}
		// One entry per option, plus one under OptionId -1 for the comment.
		vote.RecordList = new Vector();
		for (int i = 0; i < _options.getChildCount(); i++) {
			CompoundButton button = (CompoundButton) _options.getChildAt(i);
			addEntry(vote, (Integer) button.getTag(), button.isChecked(), null);
		}
		if (comment != null)
			addEntry(vote, -1, comment.length() > 0, comment);
		return vote;
	}

	// an entry for a given answer, or an IsDeleted one for a stored answer no longer given
	void addEntry(DAOADTVote vote, int optionId, boolean given, String data) {
		DAOADTVote stored = entry(_vote, optionId);
		// Unticked and never stored: there is nothing to send.
		if (!given && stored == null)
			return;
		DAOADTVote item = new DAOADTVote();
		// Carrying the stored Id and LocalId ties this entry to the stored answer.
		if (stored != null) {
			item.Id = stored.Id;
			item.LocalId = stored.LocalId;
		}
		item.QuestionId = vote.QuestionId;
		item.OptionId = optionId;
		// For example, option 7 stored but now unticked gives an entry with option 7's ids and
		// IsDeleted 1.
		item.IsDeleted = given ? 0 : 1;
		item.Data = data;
		vote.RecordList.addElement(item);
	}

	@Override
	public void clearField() {
		_text.setText("");
		_options.removeAllViews();
		_comment.setText("");
		_comment.setVisibility(View.GONE);
		_message.setText("");
		// clearField can run before createActionPanel, while _actions is still null.
		if (_actions != null)
			_actions.removeAllViews();
	}

	@Override
	public void showLiveQuestion(DAOADTPollQuestion question, boolean optionsLoaded) {
		showOptions(question);
		// When optionsLoaded is true, the buttons just drawn are removed and the voted message is
		// shown instead.
		if (optionsLoaded) {
			_options.removeAllViews();
			_message.setText(ConstantString.Message.STR_LIVEPOLL_VOTED);
		}
	}

	// the ids of the ticked options
	@Override
	public Integer[] getLiveVotes() {
		Vector<Integer> picked = new Vector<Integer>();
		for (int i = 0; i < _options.getChildCount(); i++) {
			CompoundButton button = (CompoundButton) _options.getChildAt(i);
			if (button.isChecked())
				picked.addElement((Integer) button.getTag());
		}
		// Returns an empty array when nothing is ticked.
		return picked.toArray(new Integer[picked.size()]);
	}

	// asks the server for the counts of the stored poll's questions; Notify shows them
	@Override
	public void showPollResult(int pollId) {
		int eventId = _composite._layout.getEventId();
		// The poll's JSON is the first column of its Poll row. If the row is missing, elementAt
		// throws inside the try; the exception is logged and no request is sent.
		DAOInstanceData rows = StoreMgr.FilterResultStore.GetRowsForRawSQL("SELECT Json FROM Poll WHERE Id = ?", new String[] { Integer.toString(pollId) }, eventId);
		try {
			_resultPoll = new DAOADTPoll();
			_resultPoll.fromJSON(new JSONObject(((DAOPropertyData) ((DAOInstanceData) rows.RecordList.elementAt(0)).DataList.elementAt(0)).Value));
			Integer[] questionIds = new Integer[_resultPoll.Questions.length];
			for (int i = 0; i < questionIds.length; i++)
				questionIds[i] = _resultPoll.Questions[i].Id;
			// Sent asynchronously with this view as the listener, so Notify gets the reply on the
			// main thread; the question ids go as a single array parameter.
			CommMgr.execute(true, new Cookie("CU_GET_POLL_RESULT", eventId), "CU_GET_POLL_RESULT", this, new Object[] { questionIds });
		} catch (Exception e) {
			RenvoliaException.InnerException(e);
		}
	}

	// rows of QuestionId, OptionId, Count
	@Override
	public void Notify(ExecutionContext context, Response response) {
		// On error the message label shows the error text in place of any earlier result.
		if (response.getError().getErrorCode() != 0) {
			_message.setText(response.getError().getErrorMsg());
			return;
		}
		DAOInstanceData rows = (DAOInstanceData) response.getRetObject();
		StringBuilder text = new StringBuilder();
		for (DAOADTPollQuestion question : _resultPoll.Questions) {
			text.append(question.Text).append('\n');
			for (DAOADTPollOption option : question.Options) {
				// An option with no row in the reply shows 0, and when several rows match, the
				// last one wins. For example, a reply row (12, 4, 3) for question 12 with options
				// 4 and 5 shows 3 and 0.
				String count = "0";
				for (Object row : rows.RecordList) {
					Vector columns = ((DAOInstanceData) row).DataList;
					// Question and option ids are matched by their decimal text in columns 0 and
					// 1; column 2 holds the count.
					if (((DAOPropertyData) columns.elementAt(0)).Value.equals(Integer.toString(question.Id)) && ((DAOPropertyData) columns.elementAt(1)).Value.equals(Integer.toString(option.Id)))
						count = ((DAOPropertyData) columns.elementAt(2)).Value;
				}
				text.append("  ").append(option.Text).append(": ").append(count).append('\n');
			}
		}
		_message.setText(text.toString());
	}

	// tells the attendee that responses are already stored, and offers the result (action -1)
	@Override
	public void showConfirmationDialog(int pollId, String allowEdit, int count, String resultType, int type, int voteType) {
		// View Result sends action -1 to the composite; OK only closes the dialog.
		new AlertDialog.Builder(_text.getContext())
			.setMessage("You have already responded to this poll: " + count + " answers are stored.")
			.setPositiveButton("View Result", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					_composite.notifyAction("-1");
				}
			})
			.setNegativeButton("OK", null)
			.show();
	}
}
