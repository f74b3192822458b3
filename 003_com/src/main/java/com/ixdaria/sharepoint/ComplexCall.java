/*
 * Defers a seven-argument getListSettingsConfig call on the service's delegate, holding each
 * argument in a final field until the task runs. execute returns the delegate's
 * ListSettingsSection unchanged. Any SharePointException raised by the delegate propagates to
 * whoever runs the task.
 */
package com.ixdaria.sharepoint;

class ComplexCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final String path;

    final SettingsType info;

    final boolean flag;

    final ListSettings option;

    final ServiceOption context;

    ComplexCall(SharePointService service, String methodName, String target, String path, SettingsType info,
        boolean flag, ListSettings option, ServiceOption context)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.path = path;

        this.info = info;

        this.flag = flag;

        this.option = option;

        this.context = context;
    }

    /**
     * Fields are forwarded in the same order the constructor received them; reordering here would
     * silently swap the two String arguments.
     */
    public ListSettingsSection fetchComplex() throws SharePointException
    {
        return service.delegate.getListSettingsConfig(methodName, target, path, info, flag, option, context);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchComplex();
    }

}
