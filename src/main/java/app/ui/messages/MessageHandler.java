/*
 * Handler subclass that adds no behavior; each message goes to the base Handler's handling.
 */
package app.ui.messages;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
