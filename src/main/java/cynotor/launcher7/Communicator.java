/*
 * Callbacks a host activity provides; the fragments cast their activity to this type, and the grid
 * holder implements it too.
 */
package cynotor.launcher7;

import android.graphics.drawable.Drawable;

public interface Communicator {
	public void OpenApp(String appName);
	public void PassView(String appname, Drawable icon);
	public void animate(float pX, float pY);
	public void setTag(String thetag);
	public void passviewtoadapter(String appname, Drawable icon);
}
