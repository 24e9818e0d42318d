package renvolia.mobile.framework.serialization;

public class DAOOpResult {
	// rows of Id, InstanceId, QuestionId, OptionId, Data, ObjectType, Order
	public DAOInstanceData instData;
}
