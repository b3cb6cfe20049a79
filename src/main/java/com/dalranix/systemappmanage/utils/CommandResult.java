/*
 * Public mutable fields and no logic. execCmd fills them once, and result stays -1 whenever an
 * exception stopped it before waitFor returned.
 */
package com.dalranix.systemappmanage.utils;

/**
 * What Utils.execCmd returns: the shell's exit code (-1 when the shell could not be run), and its
 * standard output and error output (null unless they were asked for).
 */
public class CommandResult {
    public int result;
    public String successMsg;
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }
}
