/*
 * Lets callers ask a view whether it is at its top or bottom.
 */
package com.fenrovo.app.view;

public interface ObservableView {
    boolean isTop();
    boolean isBottom();
}
