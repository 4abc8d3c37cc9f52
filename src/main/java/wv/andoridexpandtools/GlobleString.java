/*
 * Holds the Unity game object name that network callbacks are sent to.
 */
package wv.andoridexpandtools;

public class GlobleString {
	public static String ToolGameObjectName;
}
