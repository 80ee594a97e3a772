// Stand-in for the SwiftPass pay plugin's RequestMsg, written from the app's calls.
package com.swiftfintech.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
