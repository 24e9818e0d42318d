package renvolia.mobile.framework.composite;

import renvolia.mobile.framework.serialization.DAOADTPollQuestion;
import renvolia.mobile.framework.serialization.DAOADTVote;

// The Android view of a PollView.
public interface IDevPollView extends IDevComposite {
	void showQuestion(DAOADTPollQuestion question, DAOADTVote vote, int total);

	// the vote for the shown question as the screen holds it, keeping the ids of stored answers
	DAOADTVote getVote();

	void clearField();

	void showLiveQuestion(DAOADTPollQuestion question, boolean optionsLoaded);

	Integer[] getLiveVotes();

	void showPollResult(int pollId);

	void showConfirmationDialog(int pollId, String allowEdit, int count, String resultType, int type, int voteType);
}
