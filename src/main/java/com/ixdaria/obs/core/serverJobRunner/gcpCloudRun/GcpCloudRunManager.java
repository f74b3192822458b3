/*
 * Runs a job spec as a Cloud Run job and reports how it ended. deploy builds a one-task job from
 * the spec's image, command, environment, resources and timeout, creates it, starts one execution
 * and returns the job's full resource name. waitForExit takes that name, finds the job's
 * execution, and alternates between printing task 0's Cloud Logging lines and re-reading the
 * execution every ten seconds until it reaches a terminal state. delete removes a job by the same
 * name. Credentials are loaded lazily into one shared field; only deploy calls ensureCredentials,
 * so waitForExit and delete need it to have run first on the same instance.
 */
package com.ixdaria.obs.core.serverJobRunner.gcpCloudRun;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.obs.core.ServerConfig; // CoreServices (in no file) -> ServerConfig: the server system logger
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverJobRunner.JobSpec;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.google.api.gax.longrunning.OperationFuture;
import com.google.api.gax.paging.Page;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.logging.LogEntry;
import com.google.cloud.logging.Logging;
import com.google.cloud.logging.LoggingException;
import com.google.cloud.logging.LoggingOptions;
import com.google.cloud.run.v2.Condition;
import com.google.cloud.run.v2.Container;
import com.google.cloud.run.v2.CreateJobRequest;
import com.google.cloud.run.v2.DeleteJobRequest;
import com.google.cloud.run.v2.EnvVar;
import com.google.cloud.run.v2.Execution;
import com.google.cloud.run.v2.ExecutionTemplate;
import com.google.cloud.run.v2.ExecutionsClient;
import com.google.cloud.run.v2.ExecutionsSettings;
import com.google.cloud.run.v2.Job;
import com.google.cloud.run.v2.JobName;
import com.google.cloud.run.v2.JobsClient;
import com.google.cloud.run.v2.JobsSettings;
import com.google.cloud.run.v2.LocationName;
import com.google.cloud.run.v2.ResourceRequirements;
import com.google.cloud.run.v2.RunJobRequest;
import com.google.cloud.run.v2.TaskTemplate;
import com.google.protobuf.Duration;

import io.grpc.StatusRuntimeException;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GcpCloudRunManager implements DockerContainerMgr {
    private final GcpCloudRunConfig config;
    /**
     * Null until ensureCredentials runs; after that every client this instance builds reuses it
     * through its credentials-provider lambda.
     */
    private GoogleCredentials credentials;

    public GcpCloudRunManager(GcpCloudRunConfig config) {
        this.config = config;
    }

    @Override
    public String deploy(JobSpec spec) throws Exception {
        // Loads credentials before any client is built, so the provider lambdas below return a
        // non-null value.
        ensureCredentials();
        DockerContainerMgr.checkAvailable();

        List<String> commands = spec.getCommand();

        // Build container with command as array
        Container.Builder containerBuilder = Container.newBuilder()
                .setImage(spec.getImage());

        // Set command (entrypoint override) as a single string and args separately
        if (!commands.isEmpty()) {
            // The first element overrides the image entrypoint and the rest become its args, e.g.
            // ["python","run.py","-v"] gives command "python" and args ["run.py","-v"]; an empty
            // list keeps the image's own entrypoint and args.
            containerBuilder.addCommand(commands.get(0));
            if (commands.size() > 1) {
                containerBuilder.addAllArgs(commands.subList(1, commands.size()));
            }
        }

        // Add environment variables from the spec
        spec.getEnvironment().forEach((key, value) -> {
            // Entries with a null value are left out rather than sent as variables.
            if (value != null) {
                containerBuilder.addEnv(EnvVar.newBuilder()
                        .setName(key)
                        .setValue(value)
                        .build());
            }
        });

        // Set resource limits
        containerBuilder.setResources(ResourceRequirements.newBuilder()
                .putLimits("cpu", Double.toString(spec.getCpu()))
                .putLimits("memory", spec.getMemory() + "Gi")
                .build());

        // The cpu limit goes through Double.toString, so a cpu of 2 becomes "2.0"; the memory
        // limit is the spec value with "Gi" appended.
        Container container = containerBuilder.build();

        // Prepare timeout (use job timeout if provided, otherwise 7 days)
        long timeoutSeconds = spec.getTimeout();
        // Clamps the timeout to 1..604800 seconds: 0 or a negative value becomes the full 604800,
        // 900000 is capped to 604800, and 3600 passes unchanged.
        if (timeoutSeconds < 1) {
            timeoutSeconds = 7L * 24 * 60 * 60; // 604800 seconds = 7 days
        } else if (timeoutSeconds > 604800L) {
            timeoutSeconds = 604800L; // Cap at 7 days
        }

        // With zero retries a failed task is not rerun, so the execution's outcome is that single
        // attempt; the task runs as the configured service account.
        TaskTemplate taskTemplate = TaskTemplate.newBuilder()
                .setServiceAccount(config.getServiceAccount())
                .addContainers(container)
                .setMaxRetries(0)
                .setTimeout(Duration.newBuilder().setSeconds(timeoutSeconds))
                .build();

        // One task per execution, which is why waitForExit only reads logs labelled with task
        // index 0.
        ExecutionTemplate executionTemplate = ExecutionTemplate.newBuilder()
                .setTemplate(taskTemplate)
                .setTaskCount(1)
                .build();

        Job job = Job.newBuilder()
                .setTemplate(executionTemplate)
                .build();

        CreateJobRequest createRequest = CreateJobRequest.newBuilder()
                .setParent(LocationName.of(config.getProjectId(), spec.getLocation()).toString())
                .setJobId(spec.getJobId())
                .setJob(job)
                .build();

        try (JobsClient client = JobsClient.create(JobsSettings.newBuilder()
                .setCredentialsProvider(() -> credentials)
                .build())) {
            // get() blocks until the create operation finishes and rethrows its failure, so a job
            // that could not be created is never run.
            OperationFuture<Job, Job> future = client.createJobAsync(createRequest);
            future.get(); // wait for completion

            RunJobRequest runRequest = RunJobRequest.newBuilder()
                    .setName(JobName.of(config.getProjectId(), spec.getLocation(), spec.getJobId()).toString())
                    .build();

            // The run operation is started but not awaited, so its execution may not be listed yet
            // when deploy returns; waitForExecution polls for it.
            client.runJobAsync(runRequest); // fire-and-forget
            // This is the full projects/.../locations/.../jobs/{id} name that waitForExit and
            // delete expect.
            return runRequest.getName();
        }
    }

    /**
     * Returns 0 only when the execution succeeds, otherwise -1. stderr lines are always printed
     * with jobTag as a label, stdout lines only when showLogs is set. SneakyThrows lets client
     * errors and InterruptedException from the sleeps escape undeclared.
     */
    @Override
    @SneakyThrows
    public int waitForExit(String name, String jobTag, boolean showLogs) {
        int result = -1;

        LoggingOptions loggingOptions = LoggingOptions.newBuilder()
                .setProjectId(config.getProjectId())
                .setCredentials(credentials)
                .build();

        try (ExecutionsClient executionsClient = ExecutionsClient.create(ExecutionsSettings.newBuilder()
                .setCredentialsProvider(() -> credentials)
                .build());
             Logging logging = loggingOptions.getService()) {

            // Cloud Run log labels carry the short execution name, so it is cut from the last path
            // segment of the resource name.
            String executionResourceName = waitForExecution(executionsClient, name).getName();
            String executionName = executionResourceName.substring(executionResourceName.lastIndexOf('/') + 1);

            String baseFilter = "resource.type=\"cloud_run_job\" AND " +
                    "resource.labels.project_id=\"" + config.getProjectId() + "\" AND "
                    + "labels.\"run.googleapis.com/execution_name\"=\"" + executionName + "\" AND "
                    + "labels.\"run.googleapis.com/task_index\"=\"0\"";

            // Starting ten seconds back picks up lines written just before polling began.
            Instant lastTimestamp = Instant.now().minusSeconds(10);

            while (true) {
                try {
                    // Each round asks for entries at or after the last seen timestamp, oldest
                    // first, 200 per page.
                    Page<LogEntry> entries = logging.listLogEntries(
                            Logging.EntryListOption.filter(baseFilter + " AND timestamp>=\"" + lastTimestamp.toString() + "\""),
                            Logging.EntryListOption.pageSize(200),
                            Logging.EntryListOption.sortOrder(Logging.SortingField.TIMESTAMP, Logging.SortingOrder.ASCENDING));

                    for (LogEntry entry : entries.iterateAll()) {
                            // stderr is recognised by the log name ending in the URL-encoded
                            // "/stderr".
                            boolean isError = entry.getLogName().endsWith("%2Fstderr");
                            // Uses the payload's data when present, otherwise the payload's own
                            // string form.
                            String message = (entry.getPayload().getData() != null) ?
                                    entry.getPayload().getData().toString() :
                                    entry.getPayload().toString();

                            if (isError) {
                                System.out.println("Error Message: " + message);
                                String errorMessage = "[GcpCloudRunManager.printLogs] job id=" + jobTag + ", error=" + message;
                                System.out.println(errorMessage);
                            } else if (showLogs) {
                                System.out.println("Output Message: " + message);
                            }

                        // Moves the window forward to the newest entry's receive timestamp;
                        // entries without one leave the window where it was.
                        if (entry.getInstantReceiveTimestamp() != null)
                            lastTimestamp = entry.getInstantReceiveTimestamp();
                    }
                } catch (LoggingException e) {
                    // A logging failure is written to the server log with the gRPC status when
                    // there is one, then the loop waits ten seconds and retries, skipping the
                    // execution check for that round.
                    String msg = "[GcpCloudRunManager.streamLogsAndWait] " + e.getReason() + ", Message: " + e.getMessage();

                    Throwable cause = e.getCause();
                    if (cause instanceof StatusRuntimeException) {
                        msg += ", Status: " + ((StatusRuntimeException) cause).getStatus();
                    }

                    ServerConfig.getLogger().log(msg, "", "", SystemLog.Type.RoutineJobInfo);
                    TimeUnit.SECONDS.sleep(10);
                    continue;
                }

                // Wait until finished
                Execution execution = executionsClient.getExecution(executionResourceName);
                // SUCCEEDED, CANCELLED and FAILED end the loop; RUNNING, PENDING and UNKNOWN wait
                // ten seconds and poll again.
                ExecutionStatus status = getExecutionStatus(execution);

                if (status == ExecutionStatus.SUCCEEDED || status == ExecutionStatus.CANCELLED || status == ExecutionStatus.FAILED) {
                    result = (status == ExecutionStatus.SUCCEEDED) ? 0 : -1;
                    break;
                }

                TimeUnit.SECONDS.sleep(10);
            }
        }

        return result;
    }

    /**
     * Polls up to 120 times one second apart and returns the first execution the API lists for the
     * job, or throws once those tries are used up.
     */
    private static Execution waitForExecution(ExecutionsClient client, String jobName) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            for (Execution execution : client.listExecutions(jobName).iterateAll()) {
                return execution;
            }
            TimeUnit.SECONDS.sleep(1);
        }
        throw new IllegalStateException("Timed out waiting for execution of " + jobName);
    }

    /**
     * Checks run in order: any running task means RUNNING; once completion time is set, succeeded
     * beats cancelled beats failed; otherwise the "Completed" condition decides, else UNKNOWN.
     * E.g. completion time set with failedCount 1 gives FAILED, while no completion time and a
     * CONDITION_PENDING Completed condition gives PENDING.
     */
    private static ExecutionStatus getExecutionStatus(Execution execution) {
        if (execution == null) {
            return ExecutionStatus.UNKNOWN;
        }

        if (execution.getRunningCount() > 0) {
            return ExecutionStatus.RUNNING;
        }
        if (execution.hasCompletionTime()) {
            if (execution.getSucceededCount() > 0) {
                return ExecutionStatus.SUCCEEDED;
            }
            if (execution.getCancelledCount() > 0) {
                return ExecutionStatus.CANCELLED;
            }
            if (execution.getFailedCount() > 0) {
                return ExecutionStatus.FAILED;
            }
        }

        for (Condition cond : execution.getConditionsList()) {
            if ("Completed".equals(cond.getType())) {
                switch (cond.getState()) {
                    case CONDITION_SUCCEEDED:
                        return ExecutionStatus.SUCCEEDED;
                    case CONDITION_FAILED:
                        return ExecutionStatus.FAILED;
                    case CONDITION_RECONCILING:
                        return ExecutionStatus.RUNNING;
                    case CONDITION_PENDING:
                        return ExecutionStatus.PENDING;
                    default:
                        break;
                }
            }
        }
        return ExecutionStatus.UNKNOWN;
    }

    /**
     * Takes the full job resource name that deploy returns and blocks until the delete operation
     * completes; it uses the credentials field without loading it.
     */
    @Override
    public void delete(String jobId) throws Exception {
        try (JobsClient client = JobsClient.create(JobsSettings.newBuilder()
                .setCredentialsProvider(() -> credentials)
                .build())) {
            client.deleteJobAsync(DeleteJobRequest.newBuilder().setName(jobId).build()).get();
        }
    }

    /**
     * Loads credentials only while the field is null; later calls reuse them.
     */
    public void ensureCredentials() {
        if (credentials == null) {
            credentials = loadCredentials(config);
        }
    }

    /**
     * Parses the key JSON from the config as service-account credentials with the cloud-platform
     * scope, which covers both the Cloud Run and the Cloud Logging calls here. An IOException is
     * wrapped in CloudException.
     */
    @SneakyThrows
    private static GoogleCredentials loadCredentials(GcpCloudRunConfig config) {
        String json = config.getCredentialsJson();
        try (InputStream in = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))) {
            return ServiceAccountCredentials.fromStream(in)
                    .createScoped("https://www.googleapis.com/auth/cloud-platform");
        } catch (IOException e) {
            throw new CloudException(e);
        }
    }

    /**
     * Produced by getExecutionStatus; waitForExit treats only SUCCEEDED, FAILED and CANCELLED as
     * terminal.
     */
    public enum ExecutionStatus {
        PENDING,
        RUNNING,
        SUCCEEDED,
        FAILED,
        CANCELLED,
        UNKNOWN;
    }
}
