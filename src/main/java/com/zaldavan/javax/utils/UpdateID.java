/*
 * Keeps an ordered list of old-to-new id pairs and answers lookups by scanning it from the start,
 * so the earliest pair whose old id matches wins.
 */
package com.zaldavan.javax.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateID implements Serializable {
	static final long serialVersionUID = -78821048235718850L;
	private ArrayList<IdRecord> ids = new ArrayList<IdRecord>();

	/**
	 * Duplicate old ids are not checked, and a later pair with the same old id is shadowed by the
	 * earlier one.
	 */
	public void addIdRecord(String oldid, String newid) {
		IdRecord r = new IdRecord(oldid, newid);
		ids.add(r);
	}

	public void removeIdRecord(String oldid) {
		IdRecord r;
		for (int i = 0, len = ids.size(); i < len; i++) {
			r = ids.get(i);
			if (r.getOldId().equals(oldid)) {
				// The break is required: len was cached before removal, so continuing would read
				// past the shrunken list.
				ids.remove(i);
				break;
			}
		}
	}

	public String getNewId(String oldid) {
		IdRecord r;
		// An old id with no pair yields the empty string, not null.
		String newid = "";
		for (int i = 0, len = ids.size(); i < len; i++) {
			r = ids.get(i);
			if (r.getOldId().equals(oldid)) {
				newid = r.getNewId();
				break;
			}
		}
		return newid;
	}

	public String[] getNewIds(String[] oldids) {
		StringVector arr = new StringVector();
		IdRecord r;
		// Output follows stored pair order, not input order: with pairs a then b, input {b, a}
		// returns a's new id first.
		for (int i = 0, len = ids.size(); i < len; i++) {
			r = ids.get(i);
			if (null != oldids) {
				for (int k = 0, slen = oldids.length; k < slen; k++) {
					if (r.getOldId().equals(oldids[k])) {
						arr.add(r.getNewId());
						break;
					}
				}
			}
		}

		String[] nids = new String[arr.size()];
		for (int j = 0, s_len = nids.length; j < s_len; j++) {
			nids[j] = arr.get(j);
		}
		return nids;
	}

	private class IdRecord implements Serializable {
		private String old_ID = "";
		private String new_ID = "";

		public IdRecord(String oldid, String newid) {
			this.old_ID = oldid;
			this.new_ID = newid;
		}

		public String getOldId() {
			// Null ids read as empty, so a null query never matches.
			return (null != old_ID) ? old_ID : "";
		}

		public String getNewId() {
			return (null != new_ID) ? new_ID : "";
		}
	}
}
