// Stand-in for the Alipay SDK's H5PayResultModel (result of a web payment), written from the app's calls.
package com.alipay.sdk.util;

public class H5PayResultModel {
}
