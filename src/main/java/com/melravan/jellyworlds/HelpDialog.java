/*
 * Dialog that shows the helpdialog layout. Its constructor passes the theme to Dialog and keeps
 * the activity in a public field.
 */
package com.melravan.jellyworlds;

import android.app.Dialog;
import android.os.Bundle;

public class HelpDialog extends Dialog {
	public MainActivity activity;
	
	public HelpDialog(MainActivity a, int theme) {
		super(a, theme);
		activity = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpdialog);
	}
	
}
