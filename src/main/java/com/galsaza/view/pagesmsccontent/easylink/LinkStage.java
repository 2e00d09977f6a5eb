/*
 * Names the linking wizard's stages, each with a text description. The LINK_YZ_* values are the
 * ones createStepFragment maps to fragments, step four excepted, which throws. The LINK_* values
 * below have no case there. Several descriptions repeat across the two groups, so a description
 * does not identify a single stage.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public enum LinkStage {

	LINK_YZ_STEP1("input pwd"),
	LINK_YZ_STEP2("show wps"),
	LINK_YZ_STEP3("link right now"),
	LINK_YZ_STEP4("link failed and retry"),
	LINK_YZ_OK("link successful"),
	LINK_YZ_OK_THEN_DEVICES_STATUS("link ok then access devices status"), 
	LINK_YZ_RETRY("link retry"),
	LINK_YZ_FAILED("link failed"), 
	LINK_YZ_DEVICES_SEARCH("device search for 2 seconds"),
	LINK_YZ_DEVICES_SETTING("device setting"),
	LINK_YZ_SET_CONNECT_NETWORK("setting connect network"),
	
	LINK_STEP_WPS("show wps"),
	LINK_STEP_DEVICE_CONFIG("link config stop"),
	LINK_STEP_NULL("link failed and retry"),
	LINK_SUCCESS("link successful"),
	LINK_OK_THEN_DEVICES_STATUS("link ok then access devices status"), 
	LINK_RETRY("link retry"),
	LINK_FAILED("link failed"), 
	LINK_DEVICES_SEARCH("device search for 2 seconds"),
	LINK_DEVICES_SETTING("device setting"),
	LINK_SET_CONNECT_NETWORK("setting connect network");
	

	private String description;

	LinkStage(String description) {
		this.description = description;
	}
}
