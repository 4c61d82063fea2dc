// Stand-in for the Tencent open SDK (QQ sign-in): a sign-in stand-in. An empty token; nobody signs in.
package com.tencent.connect.auth;

public class QQToken {
}
