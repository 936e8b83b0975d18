// Replacement for the pinned-header list library's SectionedBaseAdapter, which is not served:
// a BaseAdapter that lays the sections out flat, each as a header row followed by its items.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int HEADER_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public int getItemViewType(int section, int position) {
		return 0;
	}

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	/**
	 * Section of a flat position in [0], and the item's position inside it in [1], or -1 for the
	 * section's header row.
	 */
	private int[] locate(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position < end) {
				return new int[] { i, position - start - 1 };
			}
			start = end;
		}
		throw new IndexOutOfBoundsException("position " + position + " of " + getCount());
	}

	@Override
	public final Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public final long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		if (at[1] < 0) {
			return getSectionHeaderView(at[0], convertView, parent);
		}
		return getItemView(at[0], at[1], convertView, parent);
	}

	@Override
	public final int getItemViewType(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? HEADER_VIEW_TYPE : getItemViewType(at[0], at[1]);
	}

	@Override
	public final int getViewTypeCount() {
		// The real adapter returns the sum of the item and header view-type counts, which
		// subclasses may override. Here the count is fixed at two: header rows take type 1, and
		// items take whatever getItemViewType(section, position) returns.
		return 2;
	}
}
