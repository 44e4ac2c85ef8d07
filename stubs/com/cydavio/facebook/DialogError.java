// Stand-in for the Facebook Android SDK's DialogError (the SDK can't be had here).
package com.cydavio.facebook;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
