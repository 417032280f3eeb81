/*
 * Stores the tapped list entry, which must be a String, as the fragment's selected type, then
 * refreshes the input hints and the format info for that type, in that order.
 */
package barcode.ui;

import android.view.View;
import android.widget.AdapterView;

public final class TypeItemClickListener implements AdapterView.OnItemClickListener
{
	public final GenerateFragment owner;

	public TypeItemClickListener(GenerateFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int index, long id)
	{
		owner.selectedType = (String)parent.getItemAtPosition(index);

		owner.updateInputHints(owner.selectedType);

		owner.updateFormatInfo(owner.selectedType);
	}
}
