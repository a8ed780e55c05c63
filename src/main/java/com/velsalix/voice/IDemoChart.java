/*
 * Contract for a chart entry: a name and a description for listing it, and two ways to show the
 * chart, either as an Intent to launch or as an achartengine GraphicalView to embed. NAME and DESC
 * are shared key strings.
 */
package com.velsalix.voice;

import android.content.Context;
import android.content.Intent;

import org.achartengine.GraphicalView;

//*****************************************************************************
//图表接口
//*****************************************************************************
public interface IDemoChart {
	  public static final String NAME = "name";
	  public static final String DESC = "desc";

	  public String getName();

	  public String getDesc();

	  public Intent execute(Context context);
	  
	  public GraphicalView executeView(Context context);
}
