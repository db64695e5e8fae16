/*
 * Shared strings; NOT_DEFINED matches the fallback text in the PropertiesVault placeholders.
 */
package com.renriza.ct.web.util;

public class Constants {

	public static final String NOT_DEFINED = "NOT_DEFINED";
	public static final String EVIDENCE_DEFAULT_NAME = "evidence";
	
}
