/*
 * Chooses the prefix and folder ImageUrl.creat adds to a relative path.
 */
package com.fenrovo.app.common.base;

public enum ImageUrlType{
    Head,Good,ACTIVITY,SOCIAL
}
