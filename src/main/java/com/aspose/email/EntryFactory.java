package com.aspose.email;

import com.aspose.email.internal.collections.NameIndexMap;
import com.aspose.email.internal.core.StringFormatter;

class EntryFactory {
    // Maps the requested key to one of the event-list builder methods; unknown keys
    // get an empty EventList.
    static EventList createForKey(String key) {
        EventList result1 = new EventList();
        switch (LABELS.indexOf(key)) {
            case 0:
                result1 = buildCaseOne();
                break;
            case 1:
                result1 = buildCaseTwo();
                break;
            case 2:
                result1 = buildCaseThree();
                break;
            case 3:
                result1 = buildCaseFour();
                break;
            case 4:
                result1 = buildCaseFive();
                break;
            case 5:
                result1 = buildCaseSix();
                break;
            case 6:
                result1 = buildCaseSeven();
                break;
            case 7:
                result1 = buildCaseEight();
                break;
            case 8:
                result1 = buildCaseNine();
                break;
            case 9:
                result1 = buildCaseTen();
                break;
            case 10:
                result1 = buildCaseEleven();
                break;
            case 11:
                result1 = buildCaseTwelve();
                break;
            case 12:
                result1 = buildCaseThirteen();
                break;
            case 13:
                result1 = buildCaseFourteen();
                break;
            case 14:
                result1 = buildCaseFifteen();
                break;
            case 15:
                result1 = buildCaseSixteen();
                break;
            case 16:
                result1 = buildCaseSeventeen();
                break;
            case 17:
                result1 = buildCaseEighteen();
                break;
            case 18:
                result1 = buildCaseNineteen();
                break;
            case 19:
                result1 = buildCaseTwenty();
                break;
            case 20:
                result1 = buildCaseTwentyOne();
                break;
            case 21:
                result1 = buildCaseTwentyTwo();
                break;
            case 22:
                result1 = buildCaseTwentyThree();
                break;
            case 23:
                result1 = buildCaseTwentyFour();
                break;
            case 24:
                result1 = buildCaseTwentyFive();
                break;
            default:
                break;
        }

        return result1;
    }

    // Builds two entries and checks each one's text form against its expected value.
    static EventList buildCaseOne() {
        EventList result1 = new EventList();
        DiagnosticEntry record1 = createDualTerm(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
                record1.toString()));
        result1.addEvent(record1);

        DiagnosticEntry record2 = createTerm(StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        Assertions.check(StringDecoder.decode(new byte[] {}).equals(record2.toString()));
        result1.addEvent(record2);
        return result1;
    }

    // Builds one entry and checks its text form against the expected value.
    static EventList buildCaseTwo() {
        EventList result1 = new EventList();
        DiagnosticEntry record1 = createDualTerm(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        result1.addEvent(record1);
        Assertions.check(StringFormatter.areEqual(StringDecoder.decode(new byte[] {}),
                record1.toString()));
        return result1;
    }

}
