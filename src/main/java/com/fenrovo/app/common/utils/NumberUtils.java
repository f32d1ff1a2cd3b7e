package com.fenrovo.app.common.utils;

import java.math.BigDecimal;

/**
 * Each result is narrowed to float before it is returned as double. For example 0.1 + 0.2 gives
 * 0.30000001192092896, not 0.3.
 */
public class NumberUtils {

	/**
	 * 加法
	 * @param params1
	 * @param params2
	 * @return
	 */
	public static double add(String params1, String params2) {
		BigDecimal b1 = new BigDecimal(params1);
		BigDecimal b2 = new BigDecimal(params2);
		return b1.add(b2).floatValue();
	}
	
	/**
	 * 加法
	 * @param params1
	 * @param params2
	 * @return
	 */
	public static double add(double params1, double params2) {
		// BigDecimal(double) keeps the exact binary value of each argument.
		BigDecimal b1 = new BigDecimal(params1);
		BigDecimal b2 = new BigDecimal(params2);
		return b1.add(b2).floatValue();
	}

	/**
	 * 乘法
	 * @param params1
	 * @param params2
	 * @return
	 */
	public static double multiply(String params1, String params2) {
		BigDecimal b1 = new BigDecimal(params1);
		BigDecimal b2 = new BigDecimal(params2);
		return b1.multiply(b2).floatValue();

	}

	/**
	 * 减法
	 * @param params1
	 * @param params2
	 * @return
	 */
	public static double subtract(String params1, String params2) {
		BigDecimal b1 = new BigDecimal(params1);
		BigDecimal b2 = new BigDecimal(params2);
		return b1.subtract(b2).floatValue();
	}
}
