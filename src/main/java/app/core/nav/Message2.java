/*
 * Plain value object holding an int code, an object payload and two numeric arguments, with value
 * equality, matching hashing and a readable text form.
 */
package app.core.nav;

import java.util.Objects;

public class Message2 implements Cloneable {
    public int what;

    public Object obj;

    public int arg1;

    public long arg2;

    public Message2() {
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone shares the same obj reference as the original; the payload itself is not
        // copied.
        Message2 message = (Message2) super.clone();
        message.what = this.what;
        message.obj = this.obj;
        message.arg1 = this.arg1;
        message.arg2 = this.arg2;
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {
            return false;
        }

        final Message2 other = (Message2) obj;

        if (this.what != other.what) {
            return false;
        }

        if (this.arg1 != other.arg1) {
            return false;
        }

        if (this.arg2 != other.arg2) {
            return false;
        }

        // Payloads are compared with equals when both exist; otherwise they match only when both
        // are null, so a null obj never equals a non-null one.
        if (this.obj != null && other.obj != null) {
            return this.obj.equals(other.obj);
        }

        if (this.obj != null || other.obj != null) {
            return false;
        }

        return true;
    }

    /**
     * Hashes the fields that equals compares, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(what, obj, arg1, arg2);
    }

    @Override
    public String toString() {
        return String.format("%s,what=%d,obj=%s,arg1=%d,arg2=%d", getClass().getSimpleName(), what, obj != null ? obj.toString() : "null", arg1, arg2);
    }
}
