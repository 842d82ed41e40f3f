/*
 * Serializable holder whose getItems returns the item list reference as it is.
 */
package com.garsario.pay.chargelib.records;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChargeRule implements Serializable{
	private ArrayList items;
	public final ArrayList getItems() {
		return items;
	}
}
