package com.galsaza.adapter;

/**
 * Told by AliasAdapter when a name is picked for the speaker, or when the picked name is
 * already another speaker's.
 */
public interface AliasRenameListener {

	void onDuplicateAlias();

	void onAliasChanged(String alias);
}
