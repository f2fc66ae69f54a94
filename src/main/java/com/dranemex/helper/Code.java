/*
 * Integer status codes: SUCCESS and CANCEL are positive, the other two negative.
 */
package com.dranemex.helper;

public class Code {
	public static final int FAILED = -1;
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	
	public static final int INVISIBLE_NetWork = -101;
	
}
