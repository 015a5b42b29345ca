// Stand-in for the UMS pay plug-in's entry screen (its SDK is not to be had): it takes the order
// (extras xml, istest) and comes back unpaid at once.
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

public class Initialize extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
