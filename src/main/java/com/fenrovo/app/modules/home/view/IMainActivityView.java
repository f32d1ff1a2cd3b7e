/*
 * Sub-interface of IUpdateView that declares no members of its own.
 */
package com.fenrovo.app.modules.home.view;

public interface IMainActivityView extends IUpdateView{

}
