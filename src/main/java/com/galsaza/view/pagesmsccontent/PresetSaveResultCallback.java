/*
 * Reports the outcome of saving preset slot position. Both paths hide the progress dialog and show
 * a toast; on error the slot PresetSaveCallback2 overwrote is blanked and passed back with its
 * index to loadingDialog.replacePresetAt, and on success the cached entry under the old name and
 * value is dropped and the updated slot is passed to loadingDialog.replacePreset.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;
import java.util.Map;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

final class PresetSaveResultCallback implements ResultCallback {
    final PresetSaveCallback2 parent;
    final String oldName;
    final String oldValue;
    final List presetList;
    final int position;

    PresetSaveResultCallback(PresetSaveCallback2 paramPresetSaveCallback, String paramString1, String paramString2, List paramList, int paramInt) {
        this.parent = paramPresetSaveCallback;
        this.oldName = paramString1;
        this.oldValue = paramString2;
        this.presetList = paramList;
        this.position = paramInt;
    }

    @Override
    public final void onError(Throwable paramThrowable) {

        WAApplication.instance.showProgressDialog(this.parent.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.fragment.getActivity(), this.parent.fragment.getString(R.string.preset_failed));
        // clear the slot that could not be saved
        ((PresetKey) presetList.get(this.position)).a = "";
        ((PresetKey) presetList.get(this.position)).c = "";
        ((PresetKey) presetList.get(this.position)).e = "";
        ((PresetKey) presetList.get(this.position)).f = false;
        // The slot's name, value and source are now empty strings and its flag false, undoing the
        // early overwrite.
        this.parent.fragment.loadingDialog.replacePresetAt((PresetKey) presetList.get(this.position), this.position);
    }

    @Override
    public final void onSuccess(Map paramMap) {

        WAApplication.instance.showProgressDialog(this.parent.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.fragment.getActivity(), this.parent.fragment.getString(R.string.preset_ok));

        // Uses the values captured before the overwrite, since the slot itself now holds the new
        // title and art URI.
        PresetPopupWindow.removeCachedList(this.oldName, this.oldValue);

        this.parent.fragment.loadingDialog.replacePreset((PresetKey) this.presetList.get(this.position));
    }
}
