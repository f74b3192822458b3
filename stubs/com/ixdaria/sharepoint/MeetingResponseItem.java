// Stand-in for the bundled EWS library's meeting response (MeetingResponseItem): a plain item holder.
package com.ixdaria.sharepoint;

/**
 * A response to a meeting (IPM.Schedule.Meeting.Resp.Pos/Neg/Tent). Values come from whoever
 * sets them.
 */
public class MeetingResponseItem extends ExchangeItem
{
}
