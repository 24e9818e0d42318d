package renvolia.mobile.framework;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

public class ImageMgr {
	// fetched images by url, so that a second request needs no fetch
	static final Hashtable<String, byte[]> _images = new Hashtable<String, byte[]>();

	// The image's bytes come to notify as the Response's object, on the main thread.
	public static void getImage(final Cookie cookie, final String url, final INotify notify) {
		if (url == null || url.length() == 0) {
			CommMgr.reply(notify, cookie, new Response(null, new ErrorObject(Error.ERROR_NOURL, ConstantString.Message.STR_IMAGE_LOAD_FAILED)));
			return;
		}
		CommMgr._worker.execute(new Runnable() {
			@Override
			public void run() {
				byte[] image = _images.get(url);
				if (image == null) {
					try (InputStream in = new URL(url).openStream()) {
						image = in.readAllBytes();
						_images.put(url, image);
					} catch (Exception e) {
						CommMgr.reply(notify, cookie, new Response(null, new ErrorObject(Error.ERROR_NOIMAGEBYTECODES, ConstantString.Message.STR_IMAGE_LOAD_FAILED)));
						return;
					}
				}
				CommMgr.reply(notify, cookie, new Response(image, new ErrorObject(0, "")));
			}
		});
	}
}
