package cynotor.launcher7;

import android.graphics.drawable.Drawable;

/* Single row for the listview: an app name and its icon */
class SingleRow {

	/* We have want an appname and icon per row, this will create a single row */
	String appname;
	Drawable icon;
	
	/**
	 * Holds the given references as they are; nothing is copied.
	 */
	SingleRow(String appname,Drawable icon)
	{

	this.appname=appname;
	this.icon=icon;
		
	}
	
}
