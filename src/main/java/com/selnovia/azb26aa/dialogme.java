/*
 * Activity that shows the dialog layout, also used by the back-press dialog, as a whole screen
 * with no button handlers attached.
 */
package com.selnovia.azb26aa;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class dialogme extends AppCompatActivity {
	private Typeface typeface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog);

	}
	}
