package com.neusoft.brillianceauto.renault.addresslist.phone;

import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;

import java.util.Comparator;

/**
 * Orders contacts by letter, with "#" treated as greater.
 */
class PhoneAddressComparator implements Comparator<PhoneAddressModule> {

    final PhoneListCallback callback;

    PhoneAddressComparator(PhoneListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(PhoneAddressModule o1, PhoneAddressModule o2) {
        // o2.equals("#") compares the module itself to a string, so only the letter check has
        // effect. A "#" entry sorts first; two of them are equal.
        if (!o2.getLetter().equals("#") && !o2.equals("#")) {
            return o1.getLetter().compareTo(o2.getLetter());
        } else {
            return o1.getLetter().equals("#") ? 0 : 1;
        }
    }

}
