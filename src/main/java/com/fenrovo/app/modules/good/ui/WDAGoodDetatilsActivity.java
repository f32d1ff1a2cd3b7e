/*
 * Opens the goods detail screen under its own activity class, inheriting everything from
 * Activity_GoodDetails unchanged.
 */
package com.fenrovo.app.modules.good.ui;

public class WDAGoodDetatilsActivity extends Activity_GoodDetails {

}
