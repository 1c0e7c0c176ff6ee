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
        // effect. When o2's letter is "#", the result is 1 whatever o1 is, so a "#" entry always
        // sorts as greater.
        if (!o2.getLetter().equals("#") && !o2.equals("#")) {
            return o1.getLetter().compareTo(o2.getLetter());
        } else {
            return 1;
        }
    }

}
