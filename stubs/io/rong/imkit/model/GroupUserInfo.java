// Stand-in for the IM SDK's GroupUserInfo (written from the app's calls; not the vendor's code): a member's nickname in a group.
package io.rong.imkit.model;

public class GroupUserInfo {
    private final String nickname;

    public GroupUserInfo(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
