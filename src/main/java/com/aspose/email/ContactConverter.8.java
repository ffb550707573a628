package com.aspose.email;
import com.aspose.email.internal.converters.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.system.collections.Hashtable;

class ContactConverter extends CalendarConverterBase 
{
    
    private static final Hashtable cache = new Hashtable();
    
    private ContactItemType itemType;
    
    private static void populateTable() 
    {
        cache.clear();
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(907214878L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(1703966L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2234843166L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149187614L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149318686L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149711875L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2148401182L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149253150L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152071198L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152267806L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152202270L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152333342L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152136734L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152005662L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973078558L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976224286L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976093214L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977403968L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974848030L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975437854L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978386974L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973602846L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973209630L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975044638L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978780190L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974520350L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974520350L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975568926L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977928222L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974651422L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805371934L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977600542L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978059294L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978124802L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973406238L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973471774L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973537310L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977469470L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976158750L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978911262L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978976798L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979042334L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979238942L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979107870L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979173406L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975503390L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973668382L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973733918L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976027678L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973864990L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975634462L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973930526L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978190366L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974061598L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977535006L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974913566L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978255902L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974716958L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974127134L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979304478L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979370014L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979435550L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979632158L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979501086L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979566622L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975110174L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975241246L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978321438L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974454814L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975831070L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975896606L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975372318L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977666078L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977797150L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975699998L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975765534L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974192670L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977993758L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975962142L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974585886L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975306782L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977338432L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(268435486L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(284360734L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(1728512030L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(284557323L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(236650507L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(241762315L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805765184L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805830720L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(3604510L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2161836062L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2161901598L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2147811358L)));
    }
    
}
