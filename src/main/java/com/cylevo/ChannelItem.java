/*
 * Holds one channel entry for the grid: a drawable resource id for its icon, the display name that
 * search matches against, and the address of its stream, all set through the setters by the
 * constructor.
 */
package com.cylevo;

public class ChannelItem {

	int channelImg;
	String channelName, scriptURL;
	
	public ChannelItem(int channelImg, String channelName,
			String scriptURL) {
		setChannelImg(channelImg);
		setChannelName(channelName);
		setScriptURL(scriptURL);
	}

	public int getChannelImg() {
		return channelImg;
	}

	public void setChannelImg(int channelImg) {
		this.channelImg = channelImg;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getScriptURL() {
		return scriptURL;
	}

	public void setScriptURL(String scriptURL) {
		this.scriptURL = scriptURL;
	}
	
	
}
