/*
 * Supplies the title string shown for a given position.
 */
package com.fenrovo.app.view.viewflow;

public interface TitleProvider {
    String getTitle(int position);
}
