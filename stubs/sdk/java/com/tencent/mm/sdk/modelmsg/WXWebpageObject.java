// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelmsg.WXWebpageObject), which no registry
// serves.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
