// Stand-in for the IM SDK's CustomServiceConfig (written from the app's calls; not the vendor's code):
// the settings a customer-service session starts with.
package io.rong.imlib;

public class CustomServiceConfig {
    public boolean isBlack;
    public boolean robotSessionNoEva;
    public boolean isReportResolveStatus;
    public boolean isDisableLocation;
    public CSEvaEntryPoint evaEntryPoint = CSEvaEntryPoint.EVA_LEAVE;
    public CSQuitSuspendType quitSuspendType = CSQuitSuspendType.NONE;
    public int userTipTime;
    public String userTipWord;
    public int adminTipTime;
    public String adminTipWord;
    public String announceMsg;
    public String announceClickUrl;

    public enum CSEvaEntryPoint {
        EVA_LEAVE, EVA_EXTENSION, EVA_END
    }

    public enum CSQuitSuspendType {
        NONE, SUSPEND, NOT_SUSPEND
    }
}
