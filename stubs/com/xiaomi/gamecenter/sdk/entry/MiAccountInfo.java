// Stand-in for the Xiaomi game-center SDK's signed-in account (sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
