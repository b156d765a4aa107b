/*
 * Keeps an invitation code as an int, which reads 0 until set; other beans here hold it as a
 * string.
 */
package com.syrebex.bdd.module.mine.bean;

public class InvitationBean {

    /**
     * invitation_code : 1234
     */

    private int invitation_code;

    public int getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(int invitation_code) {
        this.invitation_code = invitation_code;
    }
}
