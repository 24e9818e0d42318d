package renvolia.mobile.framework.serialization;

import java.util.Vector;

public class DAOADTVote {
	public String Id;
	public String LocalId;
	public Integer QuestionId;
	public int OptionId;
	public int IsDeleted;
	public int ObjectType;
	public int InstanceId;
	public String Data;
	// the entries of a multiple choice answer
	public Vector RecordList;
}
