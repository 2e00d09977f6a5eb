package com.galsaza.adapter;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

/**
 * Told which preset slot (index into presets) the user picked in the preset grid.
 */
public interface PresetSaveListener {

	void onPresetClick(int index, List<PresetKey> presets);
}
