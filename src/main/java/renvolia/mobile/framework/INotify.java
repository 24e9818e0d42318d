/*
 * The callback through which CommMgr and ImageMgr deliver a call's Response.
 */
package renvolia.mobile.framework;

public interface INotify {
	void Notify(ExecutionContext context, Response response);
}
