/*
 * Gson-bound token value: a String token and a Long tokenExpiryMinutes, both null until the JSON
 * supplies them, with equals, hashCode and toString over the pair.
 */
package ralberen.model;

public final class TokenObject {
    @com.google.gson.annotations.SerializedName("token")
    public String token = null;
    @com.google.gson.annotations.SerializedName("tokenExpiryMinutes")
    public Long tokenExpiryMinutes = null;

    public final String getToken() {
        return this.token;
    }

    public final Long getTokenExpiryMinutes() {
        return this.tokenExpiryMinutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TokenObject) {
                TokenObject tokenObject = (TokenObject) obj;
                if (ralberen.le.i.a((Object) this.token, (Object) tokenObject.token) && ralberen.le.i.a(this.tokenExpiryMinutes, tokenObject.tokenExpiryMinutes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.token;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Long l = this.tokenExpiryMinutes;
        if (l != null) {
            i = l.hashCode();
        }
        // The result is token's hash times 31 plus the expiry's hash, with 0 for null: token "A"
        // (65) with no expiry gives 2015, while no token and expiry 30 gives 30.
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TokenObject(token=");
        sb.append(this.token);
        // The expiry field prints under the label tokenExpireTime.
        sb.append(", tokenExpireTime=");
        sb.append(this.tokenExpiryMinutes);
        sb.append(")");
        return sb.toString();
    }
}
