/*
 * App abstraction with only a display name. As a single-method interface it can be written as a
 * lambda, as DeleteLockUtilsTest does.
 */
package io.virtualapp.home.models;

public interface AppData {
	String getName();
}
